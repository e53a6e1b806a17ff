/*
 * Shows disease search results in a two-column grid with pull-to-refresh and load-more paging.
 * initView takes the keyword and a type from the host activity's intent and wires up the refresh
 * layout. searchIllList then sends the page and keyword as one "ciphertext" parameter and merges
 * each successful page into the shared list. Page 1 results replace the list and later pages
 * append, while errors and empty pages step the page back. A "疾病2" EventBus message of type 11
 * reloads from page 1, and the subscription is dropped in onDestroy.
 */
package com.garraria.bianque.Fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.garraria.bianque.activity.XiangqingActivity;
import com.garraria.bianque.adapter.ZhanShiAdapter;
import com.garraria.bianque.bean.ZhanShiBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.MyOkHttpUtils;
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
 * 搜索结果:疾病
 */
public class SearchResult_illnessFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    private ZhanShiAdapter changjianAdapter;
    /**
     * Number of the page the next request asks for. It never drops below 1, because refresh sets
     * it to 1 and each rollback first checks page > 1.
     */
    private int page = 1;
    String mTitle;
    Unbinder unbinder;
    private String kwords;
    /**
     * Starts as the activity's "type" extra and is set to "11" by the reload event. searchIllList
     * does not put it in the request.
     */
    private String type = "";


    /**
     * Rows in load order. Page 1 responses clear it and later pages append, and the adapter is
     * handed this same list each time.
     */
    List<ZhanShiBean.ListBean> list = new ArrayList<>();

    /**
     * Only the title is stored; the keyword comes from the activity intent in initView.
     */
    public static SearchResult_illnessFragment getInstance(String title) {
        SearchResult_illnessFragment rf = new SearchResult_illnessFragment();
        rf.mTitle = title;


        return rf;

    }

    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_search_result;
    }


    @Override
    public void initView(View view) {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        type = getActivity().getIntent().getStringExtra("type");
        // A missing extra leaves kwords null, and it is put into the request map as searchStr as
        // it is.
        kwords = getActivity().getIntent().getStringExtra("kwords");
        tlFresh.setHeaderView(new SinaRefreshView(getActivity()));
        tlFresh.setBottomView(new LoadingView(getActivity()));

        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response clear the grid before filling it, so a
                // refresh replaces rather than duplicates.
                page = 1;
                searchIllList();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number is advanced before the request and moves back on error or an
                // empty result.
                page++;
                searchIllList();
            }
        });
    }

    @Override
    public void initData() {
        // Sends the page 1 request first, then builds the grid and click handling while the
        // request is in flight.
        searchIllList();
        // Two items per row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        changjianAdapter = new ZhanShiAdapter(getContext());
        rvList.setAdapter(changjianAdapter);
        changjianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title and id come from the adapter's own data at the clicked position, and the
                // id is sent as a string under "diseasesId".
                startActivity(new Intent(getActivity(), XiangqingActivity.class)
                        .putExtra("title", changjianAdapter.getData().get(position).getIllTitle())
                        .putExtra("diseasesId", "" + changjianAdapter.getData().get(position).getIllId()));

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent messageEvent) {
        // Only a "疾病2" event with type 11 triggers a reload, so type always becomes "11" here. The
        // page goes back to 1, so the reload replaces the list.
        if (messageEvent.getContent().equals("疾病2") && messageEvent.getType() == 11) {
            type = "" + messageEvent.getType();
            page = 1;
            searchIllList();
        }
    }


    /**
     * 获取搜索疾病列表
     * mapping : searchIllList
     */
    private void searchIllList() {
        // Only mapping, page and searchStr go into the map; stringToAscii folds them into the
        // single ciphertext query value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mapping", "searchIllList");
        map.put("page", "" + page);
        map.put("searchStr", kwords);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Closes whichever indicator is pending. The null check covers a callback
                        // that arrives when tlFresh is not bound.
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                            tlFresh.finishLoadmore();
                        }
                        // Example: a failed load-more for page 4 moves page back to 3, so the next
                        // pull retries page 4. A failed page 1 stays at 1.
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
                        Log.e("搜索疾病列表", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Any code other than 1 shows the server's msg text and leaves page
                            // and list unchanged.
                            if (code == 1) {
                                ZhanShiBean commonList = new Gson().fromJson(response, ZhanShiBean.class);
                                // An empty page leaves the grid as it was, moves the page back and
                                // shows the toast.
                                if (commonList.getList() != null && commonList.getList().size() > 0) {
                                    // Page 1 replaces the rows, and any later page is appended
                                    // after them.
                                    if (page == 1) {
                                        list.clear();
                                    }
                                    list.addAll(commonList.getList());
                                    changjianAdapter.setNewData(list);
                                } else {
                                    if (page > 1) {
                                        page--;
                                    }
                                    ToastUtils.showShortToast(getActivity(), "抱歉！您要的搜索信息不存在");
                                }

                            } else {
                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing code or msg field ends here. The
                            // indicators are already closed, and page and list keep their values.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Matches the registration in initView, so reload events stop reaching this fragment once it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    ;

}
