/*
 * Lists the signed-in user's saved articles (ArticalListBean rows) with pull-to-refresh and
 * paging, and opens FindXiangqingActivity when a child view of a row is clicked. initView
 * registers the refresh and load-more callbacks, initData sends the first request and creates the
 * adapter, and likeArticleList does every fetch using the page field the callbacks set beforehand.
 * Replies for page 1 replace the rows and later pages append, with one list object shared by the
 * adapter and the click handler.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.ArticalListAdapter;
import com.garraria.bianque.bean.ArticalListBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyshoucangActivity extends BaseActivity {
    /**
     * One-based page sent with each request: reset to 1 on refresh, advanced on load-more, and
     * moved back on a network error or an empty later page, but not when the server returns a code
     * other than 1.
     */
    private int page =1;
    private List<ArticalListBean.ClassListBean> list = new ArrayList<>();
    private ArticalListAdapter adapter;
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.rv_shoucang)
    RecyclerView rvShoucang;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;

    @Override
    int setLayout() {
        return R.layout.activity_myshoucang;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tlFresh.setHeaderView(new SinaRefreshView(this));
        tlFresh.setBottomView(new LoadingView(this));
        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                likeArticleList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page moves forward before the reply arrives and is moved back on an error
                // or an empty page.
                page++;
                likeArticleList();
            }
        });
    }

    private void initData() {
        likeArticleList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvShoucang.setLayoutManager(layoutManager);
        adapter = new ArticalListAdapter(this);
        rvShoucang.setAdapter(adapter);
        // BaseQuickAdapter fires this listener only for child views the adapter registers for
        // clicks, not for taps on the row as a whole.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the row's articleId, as a string, under the "aticleId" extra.
                startActivity(new Intent(MyshoucangActivity.this, FindXiangqingActivity.class)
                .putExtra("aticleId", ""+list.get(position).getArticleId()));
            }
        });
    }
    /**
     * Builds a map of mapping, the userId read under the UrlUtils.userId key, and page, converts
     * it with MyOkHttpUtils.stringToAscii, and sends it as the ciphertext parameter of a GET to
     * UrlUtils.url.
     */
    private void likeArticleList() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "likeArticleList");
        map.put("userId", SharedPreferenceUtil.getIntData(UrlUtils.userId)+"");
        map.put("page", page+"");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The null check skips the indicators once unbind in the ViewBinding class has set
                // tlFresh to null.
                if (tlFresh!=null) {
                    tlFresh.finishLoadmore();
                    tlFresh.finishRefreshing();
                }
                // Keeps page at 1 or above; for example, a failed load-more from page 2 to 3
                // returns page to 2, so the next pull asks for 3 again.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShortToast(MyshoucangActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                if (tlFresh!=null) {
                    tlFresh.finishLoadmore();
                    tlFresh.finishRefreshing();
                }
                Log.e("收藏的文章列表", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        ArticalListBean bean = new Gson().fromJson(response, ArticalListBean.class);
                        // Page 1 clears the rows even when classList is missing or empty; a later
                        // empty page leaves them as they are.
                        if (page==1) {
                            list.clear();
                        }
                        if (bean.getClassList()!=null && bean.getClassList().size()>0) {
                            list.addAll(bean.getClassList());
                        } else if (page > 1) {
                            page--;
                        }
                        // Runs on every successful reply, including an empty page 1, so a cleared
                        // list is shown as empty.
                        adapter.setNewData(list);
                    } else {
                        // Page is not moved back here, so after a failing load-more the next pull
                        // asks for the page after the one that failed.
                        ToastUtils.showShortToast(MyshoucangActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @OnClick(R.id.im_fanhui)
    public void onViewClicked() {
        finish();
    }
}
