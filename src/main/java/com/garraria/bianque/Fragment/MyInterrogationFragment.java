/*
 * Shows one tab of the user's consultation orders, fetched page by page and filtered by a status
 * code chosen from the tab title. initView turns the title into that code, registers for EventBus
 * and wires pull-to-refresh and load-more. initData attaches the adapter, sends the first request
 * and routes row and button taps to detail, payment, consult, rating or chat screens. myAskList
 * encodes its parameters into one ciphertext query, and its callback replaces or extends list
 * depending on page. Two EventBus subscribers refresh after a payment or mark a rated order.
 */
package com.garraria.bianque.Fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.CommentActivity;
import com.garraria.bianque.activity.InterrogationActivity;
import com.garraria.bianque.activity.WenzhenActivity;
import com.garraria.bianque.activity.ZixunActivity;
import com.garraria.bianque.adapter.WenzhenAdapter;
import com.garraria.bianque.bean.MyInterrogationBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.event.PayEvent;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问诊列表，按标题筛选状态
 */
public class MyInterrogationFragment extends BaseFragment {


    Unbinder unbinder;
    String mTitle = "";
    /**
     * The page the next request asks for, starting at 1. Page 1 replaces the list's contents, and
     * any higher page appends to them.
     */
    private int page = 1;
    /**
     * The row whose rating screen was last opened. -1 means none, and the MessageEvent handler
     * then does nothing.
     */
    private int selPosition = -1;

    /**
     * Only stores the title. Turning it into a status code waits for initView.
     */
    public static MyInterrogationFragment getInstance(String title) {
        MyInterrogationFragment rf = new MyInterrogationFragment();
        rf.mTitle = title;
        return rf;
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_search_result;
    }

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private WenzhenAdapter adapter;
    private String style = "";

    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;


    /**
     * The item handlers index this list by adapter position, and it is the list handed to the
     * adapter, so row positions and list indexes refer to the same orders.
     */
    List<MyInterrogationBean.ListBean> list = new ArrayList<>();

    @Override
    public void initView(View view) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The five titles are tested separately, and any other title leaves style as "" and sends
        // it unchanged. For example, "服务中" sends style "1". myAskList reads style, so this must
        // run before the first request.
        if (mTitle.equals("全部")) {
            style = "0";
        }
        if (mTitle.equals("服务中")) {
            style = "1";
        }
        if (mTitle.equals("未付款")) {
            style = "2";
        }
        if (mTitle.equals("已完成")) {
            style = "3";
        }
        if (mTitle.equals("已取消")) {
            style = "4";
        }

        // Pulling down resets page to 1, so its response replaces the list instead of adding to
        // it.
        tlFresh.setHeaderView(new SinaRefreshView(getActivity()));
        tlFresh.setBottomView(new LoadingView(getActivity()));
        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                myAskList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // The page advances before the request is made. A failed load moves it back, so
                // the next one asks for the same page again; an empty load does not.
                page++;
                myAskList();
            }
        });


    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initView, so a closed list takes no more pay events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WenzhenAdapter(getActivity());
        rvList.setAdapter(adapter);

        myAskList();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap on the row itself opens the order screen only when askStyle is 4. Rows
                // with any other askStyle ignore the tap.
                if (list.get(position).getAskStyle() == 4) {
                    startActivity(new Intent(getContext(), InterrogationActivity.class)
                            .putExtra("askId", "" + list.get(position).getAskId())
                            .putExtra("isPl", "" + list.get(position).getIsPL())
                            .putExtra("askStyle", "" + list.get(position).getAskStyle())
                            .putExtra("illId", "" + list.get(position).getIllId()));

                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Each button opens a screen with ids passed as strings built by "" + value, so an
                // askId of 57 travels as "57".
                switch (view.getId()) {
                    //继续支付
                    case R.id.tv_fukuan:

                        startActivity(new Intent(getContext(), InterrogationActivity.class)
                                .putExtra("askId", "" + list.get(position).getAskId())
                                .putExtra("isPl", "" + list.get(position).getIsPL())
                                .putExtra("askStyle", "" + list.get(position).getAskStyle())
                                .putExtra("illId", "" + list.get(position).getIllId()));
                        break;
                    //咨询
                    case R.id.tv_zixun:
                        startActivity(new Intent(getContext(), ZixunActivity.class)
                                .putExtra("diseasesId", "" + list.get(position).getIllId()));
                        break;
                    //评价
                    case R.id.tv_pingjia:

                        // Remembered so the rating result event can update this row once the user
                        // comes back.
                        selPosition = position;
                        startActivity(new Intent(getContext(), CommentActivity.class)
                                .putExtra("askId", "" + list.get(position).getAskId())
                                .putExtra("IsPL", "" + list.get(position).getIsPL()));


                        break;
                    //沟通
                    case R.id.tv_goutong:

                        // The chat screen receives the order's askId under the key "orderId" and
                        // an empty askStyle.
                        startActivity(new Intent(getContext(), WenzhenActivity.class)
                                .putExtra("orderId", "" + list.get(position).getAskId())
                                .putExtra("askStyle", ""));

                        break;
                    case R.id.tv_xiangqing:

                        startActivity(new Intent(getContext(), InterrogationActivity.class)
                                .putExtra("askId", "" + list.get(position).getAskId())
                                .putExtra("isPl", "" + list.get(position).getIsPL())
                                .putExtra("askStyle", "" + list.get(position).getAskStyle())
                                .putExtra("illId", "" + list.get(position).getIllId()));
                        break;
                }

            }
        });


    }


    /**
     * 分页获取我的问诊列表
     */
    private void myAskList() {

        // The request parameters are collected in this map and then folded into a single
        // ciphertext parameter, so the server sees only that value.
        Map<String, String> map = new HashMap<>();

        map.put("mapping", "myAskList");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("style", style);
        map.put("page", "" + page);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);

        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The null check covers a response arriving when tlFresh is unset. Both
                        // finish calls are made, so either gesture's spinner stops.
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                            tlFresh.finishLoadmore();
                        }
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(getActivity(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {

                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                            tlFresh.finishLoadmore();
                        }

                        Log.e("问诊列表", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");

                            // The server marks success with code 1. Any other code counts as a
                            // failed page.
                            if (code == 1) {

                                MyInterrogationBean bean = new Gson().fromJson(response, MyInterrogationBean.class);
                                // For example, a load-more on page 2 that returns 10 orders
                                // appends them after page 1's rows. A null or empty list leaves
                                // both list and adapter as they were.
                                if (bean.getList() != null && bean.getList().size() > 0) {

                                    if (page == 1){
                                        list.clear();
                                    }
                                    list.addAll(bean.getList());
                                    adapter.setNewData(list);

                                }

                            } else {
                                // The page moves back as it does on a network error, and the
                                // server's msg is shown to the user.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A malformed body is only printed. The refresh spinners were already
                            // stopped above, and the page is not moved back.
                            e.printStackTrace();
                        }

                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(PayEvent messageEvent) {

        // A successful payment fetches the first page again, so the paid order shows its new state.
        if (messageEvent.getType().equals("paySuccess")) {
            // Redraws the current rows before the first page is fetched again.
            adapter.notifyDataSetChanged();
            page = 1;
            myAskList();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent messageEvent) {

        // Sets only the local flag and redraws one row, with no new request. This relies on
        // selPosition still pointing at the same order in the list.
        if (messageEvent.getContent().equals("评价") && selPosition != -1) {

            list.get(selPosition).setIsPL(1);
            adapter.notifyItemChanged(selPosition);

        }

    }


}
