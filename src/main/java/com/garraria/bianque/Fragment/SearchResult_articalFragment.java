/*
 * Shows article search results as a paged, pull-to-refresh list. The keyword comes from the host
 * activity's "kwords" intent extra. initView reads it along with the stored user id, so initView
 * must run before articleList sends a request. Refresh sets page to 1 and load-more raises it.
 * articleList packs the page, keyword and user id into one "ciphertext" query parameter, and its
 * callback either replaces the shared list (page 1) or appends to it. A "文章2" EventBus message of
 * type 12 also reloads page 1, and the subscription lasts from initView to onDestroy.
 */
package com.garraria.bianque.Fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garraria.bianque.activity.FindXiangqingActivity;
import com.garraria.bianque.adapter.ArticalListAdapter;
import com.garraria.bianque.bean.ArticalListBean;
import com.garraria.bianque.event.MessageEvent;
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
 * 搜索结果:文章
 */
public class SearchResult_articalFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    /**
     * Created in initData; the response handler hands it the shared list after each non-empty
     * page.
     */
    private ArticalListAdapter adapter;
    private String userId;
    /**
     * Number of the page the next request asks for. It stays at least 1: refresh resets it to 1,
     * load-more only raises it, and every rollback checks page > 1 first.
     */
    private int page = 1;
    String mTitle;
    Unbinder unbinder;
    private String kwords;


    /**
     * Only the title is stored; the search keyword is read later from the activity intent, not
     * from fragment arguments.
     */
    public static SearchResult_articalFragment getInstance(String title) {
        SearchResult_articalFragment rf = new SearchResult_articalFragment();
        rf.mTitle = title;


        return rf;

    }

    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_search_result;
    }



    /**
     * Rows in the order they were loaded. Page 1 responses clear it, later pages append to it, and
     * item clicks index into it by adapter position.
     */
    List<ArticalListBean.ClassListBean> list = new ArrayList<>();
    @Override
    public void initView(View view) {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A missing extra leaves kwords null, and that null is put into the request map as
        // searchStr.
        kwords = getActivity().getIntent().getStringExtra("kwords");
        // Keeps the saved user id as text for the request map, falling back to an empty string
        // when the text is blank.
        if (TextUtils.isEmpty("" + SharedPreferenceUtil.getIntData(UrlUtils.userId))) {
            userId = "";
        } else {
            userId = "" + SharedPreferenceUtil.getIntData(UrlUtils.userId);
        }
        // Pull-down header and pull-up footer indicators that the request callbacks later close
        // with finishRefreshing and finishLoadmore.
        tlFresh.setHeaderView(new SinaRefreshView(getActivity()));
        tlFresh.setBottomView(new LoadingView(getActivity()));

        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // With page back at 1, the response clears the list before adding rows, so a
                // refresh replaces rather than duplicates.
                page = 1;
                articleList();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number is advanced before the request and is rolled back on error or on
                // an empty result.
                page++;
                articleList();
            }
        });
    }

    @Override
    public void initData() {
        // Sends the page 1 request, then sets up the list and click handling while that request is
        // still in flight.
        articleList();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArticalListAdapter(getActivity());
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's articleId is sent as a string under the key "aticleId".
                startActivity(new Intent(getActivity(), FindXiangqingActivity.class)
                        .putExtra("aticleId", "" + list.get(position).getArticleId())
                );

            }
        });

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent messageEvent) {
        // Back to page 1, so this reload replaces the list.
        if (messageEvent.getContent().equals("文章2") && messageEvent.getType() == 12) {
            page = 1;
            articleList();
        }

    }

    /**
     * 文章列表
     * mapping：articleList
     */
    private void articleList() {
        // MyOkHttpUtils.stringToAscii turns this whole map into the single ciphertext value, which
        // is the only parameter added to the GET request.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mapping", "articleList");
        map.put("userId", userId);
        map.put("searchStr", kwords);
        map.put("ifRecommmend", "2");
        map.put("classId", "");
        map.put("page", "" + page);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both indicators are closed because either a refresh or a load-more may
                        // be pending. The null check covers a callback that arrives when tlFresh
                        // is not bound.
                        if (tlFresh != null) {
                            tlFresh.finishLoadmore();
                            tlFresh.finishRefreshing();
                        }
                        // Example: a failed load-more for page 3 moves page back to 2, so the next
                        // pull asks for 3 again. A failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(getContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (tlFresh != null) {
                            tlFresh.finishLoadmore();
                            tlFresh.finishRefreshing();
                        }
                        Log.e("文章列表", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code other than 1 shows the server's msg text and leaves both list
                            // and page unchanged.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                ArticalListBean bean = new Gson().fromJson(response, ArticalListBean.class);
                                // An empty or missing page leaves the current list untouched, so a
                                // load-more past the end keeps the old rows, moves the page back
                                // and shows the toast.
                                if (bean.getClassList()!=null && bean.getClassList().size()>0) {
                                    // Page 1 comes from the first load, a refresh or the event,
                                    // and it replaces the rows. Any later page appends.
                                    if (page == 1) {
                                        list.clear();
                                    }
                                    list.addAll(bean.getClassList());
                                    adapter.setNewData(list);
                                }else {
                                    if (page > 1) {
                                        page--;
                                    }
                                    ToastUtils.showShortToast(getActivity(),"抱歉！您要的搜索信息不存在");
                                }

                            } else {
                                ToastUtils.showShortToast(getContext(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing code or msg field ends here. The
                            // indicators are already closed, and list and page keep their values.
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Unregisters to match the registration in initView, so EventBus no longer delivers messages
     * to the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    };
}
