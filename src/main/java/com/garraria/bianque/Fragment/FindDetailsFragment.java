/*
 * Shows a paged, pull-to-refresh article list for one category, filtered by text and tab choices
 * sent through EventBus. initView reads the user id and category id, then calls initRvData, which
 * sends the first request and installs a fresh adapter; initData registers for events and wires
 * refresh to page 1 and load-more to the next page. Every request goes through articleList, whose
 * callback stops the indicators, picks between list, empty view and footer text, and replaces or
 * appends the shared list by page. The page field is state that refresh, load-more, events and
 * responses all change.
 */
package com.garraria.bianque.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.FindXiangqingActivity;
import com.garraria.bianque.adapter.ArticalListAdapter;
import com.garraria.bianque.bean.ArticalListBean;
import com.garraria.bianque.bean.ClassListBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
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

public class FindDetailsFragment extends BaseFragment {


    @BindView(R.id.rv_artical_list)
    RecyclerView rvArticalList;
    private ArticalListAdapter adapter;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_bot)
    TextView tvNoDataBot;
    @BindView(R.id.tl_frsah)
    TwinklingRefreshLayout tlFresh;
    Unbinder unbinder;
    /**
     * 1-based page sent with every request; refresh and events reset it to 1, load-more raises it,
     * and errors or empty pages lower it again, never below 1.
     */
    private int page=1;
    /**
     * Set from the arguments or a type-22 event; stays null until one of them supplies it.
     */
    private String classId;
    private String userId="";
    /**
     * Filled by type-1 events and sent as searchStr; empty until such an event arrives.
     */
    private String keyword="";
    private String ifRecommmend="1";
    private String tabTitle;
    Unbinder unbinder1;
    Unbinder unbinder2;

    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_find_details;
    }

    @Override
    public void initView(View view) {
        // userId ends up as the stored user id in text form and is sent unchanged with every
        // request.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getIntData(UrlUtils.userId)+"")){
            userId="";
        }else{
            userId=SharedPreferenceUtil.getIntData(UrlUtils.userId)+"";
        }
        // Arguments may be absent, in which case classId stays null until an event sets it.
        Bundle bundle=getArguments();
        if(bundle!=null){
            classId=bundle.getString(UrlUtils.CTG_ID_EXTRA);
        }
        initRvData();
    }

    @Override
    public void initData() {
        // Guarded because EventBus throws when the same subscriber registers twice; registering
        // here rather than through enableEventBus means the base onDestroy leaves it alone.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Header and footer views shown while a refresh or a load-more is running.
        tlFresh.setHeaderView(new SinaRefreshView(getActivity()));
        tlFresh.setBottomView(new LoadingView(getActivity()));
        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                articleList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // An error or an empty page moves back, so the same page is asked for again.
                page++;
                articleList();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initData, so a destroyed page gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN mode delivers on the UI thread, so the views can be touched here; content is cast to
     * String, so each handled type must carry text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent messageEvent) {
        if(messageEvent.getType()==1){
            keyword= (String) messageEvent.getContent();
        }
        if(messageEvent.getType()==2){
            tabTitle= (String) messageEvent.getContent();
            // Only the exact title 推荐 gives "1"; any other tab title gives "2".
            if (tabTitle.equals("推荐")){
                ifRecommmend="1";
            }else{
                ifRecommmend="2";
            }
        }
        if(messageEvent.getType()==22){
            classId= (String) messageEvent.getContent();
        }
        // Any event, including unhandled types, rebuilds the adapter and sends a new request for
        // page 1.
        page = 1;
        initRvData();
    }
    private void articleList() {
        // The map is encoded by MyOkHttpUtils.stringToAscii into one ciphertext value, which is
        // the only query parameter the request carries.
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "articleList");
        map.put("userId", userId);
        map.put("searchStr", keyword);
        map.put("ifRecommmend", "2");
        map.put("classId", classId);
        map.put("page", page + "");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both indicators are stopped because the callback cannot tell whether
                        // refresh or load-more started the request.
                        if (tlFresh!=null){
                            tlFresh.finishLoadmore();
                            tlFresh.finishRefreshing();
                        }
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(getContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("文章列表",response);
                        if (tlFresh!=null){
                            tlFresh.finishLoadmore();
                            tlFresh.finishRefreshing();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Code 1 is success; any other code shows the server's msg text and
                            // leaves the list and page untouched.
                            if (code == 1) {
                                ArticalListBean bean = new Gson().fromJson(response, ArticalListBean.class);
                                // ifmore 0 means no further pages, and the views then depend on
                                // whether this page had items and whether it is the first page.
                                if (bean.getIfmore() == 0) {
                                    if (bean.getClassList() != null && bean.getClassList().size() > 0) {
                                        rvArticalList.setVisibility(View.VISIBLE);
                                        tvNoData.setVisibility(View.GONE);
                                        tvNoDataBot.setVisibility(View.VISIBLE);
                                        tvNoDataBot.setText("没有更多数据了");
                                    } else {
                                        // An empty first page hides the list and shows the no-data
                                        // view; an empty later page keeps the loaded items and
                                        // shows the end footer.
                                        if (page == 1) {
                                            rvArticalList.setVisibility(View.GONE);
                                            tvNoData.setVisibility(View.VISIBLE);
                                            tvNoDataBot.setVisibility(View.GONE);
                                        } else {
                                            rvArticalList.setVisibility(View.VISIBLE);
                                            tvNoData.setVisibility(View.GONE);
                                            tvNoDataBot.setVisibility(View.VISIBLE);
                                            tvNoDataBot.setText("没有更多数据了");
                                        }
                                    }
                                } else {
                                    rvArticalList.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    // More pages remain: only the footer text changes, and its
                                    // visibility stays as the last response left it.
                                    tvNoDataBot.setText("点击或上拉加载更多");
                                }
                                // Example: page 1 with 10 items clears and refills the list to 10;
                                // page 2 with 10 more appends, giving 20, and the adapter is
                                // handed the same list object again.
                                if (bean.getClassList() != null && bean.getClassList().size() > 0) {
                                    if (page == 1) {
                                        // Clearing waits until page 1 returns data, so old items
                                        // stay in the list until replacements arrive.
                                        list.clear();
                                    }
                                    list.addAll(bean.getClassList());
                                    adapter.setNewData(list);
                                } else if (page > 1) {
                                    page--;
                                }
                            } else {
                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Generic Gson parse for callers that need a Type such as a list type; T is inferred from the
     * assignment, so a mismatched Type shows only when the result is used.
     */
    public <T> T fromToJson(String json,Type listType) {
        return new Gson().fromJson(json, listType);
    }


    /**
     * Backing list shared by the response handler and the item click listener; adapter positions
     * index into it.
     */
    List<ArticalListBean.ClassListBean> list=new ArrayList<>();

    List<ClassListBean.ImgsBean> list2=new ArrayList<>();
    /**
     * Runs on setup and on every event; the request goes out before the new adapter is created,
     * and its result is applied later in the callback, by which time that adapter is in place.
     */
    public void initRvData() {
        articleList();
        //列表数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvArticalList.setLayoutManager(linearLayoutManager);
        adapter = new ArticalListAdapter(getActivity());
        rvArticalList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row layout id opens the detail page, passing the article id as text
                // under the key aticleId.
                switch (view.getId()) {
                    case R.id.ll_layout:
                        startActivity(new Intent(getActivity(), FindXiangqingActivity.class)
                                .putExtra("aticleId",list.get(position).getArticleId()+""));
                        break;
                }
            }
        });
    }

    private int selPosition = -1;
    @OnClick(R.id.tl_frsah)
    public void onViewClicked() {
        // Replaces the listener set in initData with one that refreshes and loads more the same way.
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                articleList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                articleList();
            }
        });

    }


}
