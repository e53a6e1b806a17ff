/*
 * Shows a paged list from the server request mapped as illnessClassByDis in a RecyclerView inside
 * a pull-to-refresh layout. The page field holds the 1-based page to fetch. A pull-down resets it
 * to 1 and the reply replaces the list; a pull-up increments it and the reply appends. Every reply
 * ends both the refresh and the load-more animations, and the back icon closes the screen.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.MoreIllnessAdapter;
import com.garraria.bianque.adapter.Product;
import com.garraria.bianque.adapter.ProductAdapter;
import com.garraria.bianque.bean.MoreIllnessBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends BaseActivity {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.rv_dabing)
    RecyclerView rvDabing;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    protected List<Product.Classify> classifies = new ArrayList<>();
    /**
     * Rows gathered across pages; the adapter is handed this same list after each successful page.
     */
    protected List<MoreIllnessBean.ListBean> list = new ArrayList<>();
    private MoreIllnessAdapter adapter;
    /**
     * Page number sent with each request; it starts at 1, and the decrements only run when it is
     * above 1, so it never drops below 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData sets the adapter first; initView then wires the refresh callbacks.
        initData();
        initView();
    }

    @Override
    int setLayout() {
        return R.layout.activity_more;
    }

    private void initView() {
        // Both pull-down and pull-up are enabled; each callback only adjusts page and calls
        // illnessClassByDis.
        tlFresh.setHeaderView(new SinaRefreshView(this));
        tlFresh.setBottomView(new LoadingView(this));
        //设置为true即可激活上拉加载
        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Back to the first page, so the reply clears the old rows before adding new ones.
                page = 1;
                illnessClassByDis();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Moves to the next page before requesting; the response appends to the list, and
                // an error or an empty page moves back.
                page++;
                illnessClassByDis();
            }
        });
    }

    private void initRv() {
        rvDabing.setLayoutManager(new LinearLayoutManager(this));

        classifies.add(new Product.Classify("大病馆", Arrays.asList(new Product.Classify.Des("半身不遂"),
                new Product.Classify.Des("高倍截瘫"),
                new Product.Classify.Des("阳痿"),
                new Product.Classify.Des("艾滋病"),
                new Product.Classify.Des("帕金森综合征"),
                new Product.Classify.Des("不孕不育"),
                new Product.Classify.Des("多动症")
        )));

        classifies.add(new Product.Classify("疼痛馆", Arrays.asList(new Product.Classify.Des("半身不遂"),
                new Product.Classify.Des("高倍截瘫"),
                new Product.Classify.Des("阳痿"),
                new Product.Classify.Des("艾滋病"),
                new Product.Classify.Des("帕金森综合征"),
                new Product.Classify.Des("不孕不育"),
                new Product.Classify.Des("多动症")
        )));

        classifies.add(new Product.Classify("男人馆", Arrays.asList(new Product.Classify.Des("半身不遂"),
                new Product.Classify.Des("高倍截瘫"),
                new Product.Classify.Des("阳痿"),
                new Product.Classify.Des("艾滋病"),
                new Product.Classify.Des("帕金森综合征"),
                new Product.Classify.Des("不孕不育"),
                new Product.Classify.Des("多动症")
        )));

        classifies.add(new Product.Classify("女人馆", Arrays.asList(new Product.Classify.Des("半身不遂"),
                new Product.Classify.Des("高倍截瘫"),
                new Product.Classify.Des("阳痿"),
                new Product.Classify.Des("艾滋病"),
                new Product.Classify.Des("帕金森综合征"),
                new Product.Classify.Des("不孕不育"),
                new Product.Classify.Des("多动症")
        )));

        rvDabing.setAdapter(new ProductAdapter(this, classifies));
    }

    private void initData() {
        // The request goes out before the adapter is set, but its reply comes back later through
        // the callback, which then uses adapter.
        illnessClassByDis();
        rvDabing.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreIllnessAdapter(this);
        rvDabing.setAdapter(adapter);
    }

    /**
     * 大病馆列表
     */
    private void illnessClassByDis() {
        // Sends mapping and page to UrlUtils.url as a single ciphertext parameter built by
        // MyOkHttpUtils.stringToAscii.
        final Map<String, String> map = new HashMap<>();
        map.put("mapping", "illnessClassByDis");
        map.put("page", page + "");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Stops both animations, whichever one started the request.
                        if (tlFresh != null) {
                            tlFresh.finishLoadmore();            //关闭加载
                            tlFresh.finishRefreshing();            //关闭刷新
                        }
                        // Undoes the increment from onLoadMore, so the same page is requested on
                        // the next pull-up.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(MoreActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("病馆及包含疾病列表", response);
                        if (tlFresh != null) {
                            tlFresh.finishLoadmore();            //关闭加载
                            tlFresh.finishRefreshing();            //关闭刷新
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // With code 1 and a non-empty list, page 1 replaces the rows and later
                            // pages append. Example: a refresh then two pull-ups, each returning
                            // 10 rows, leaves 30 rows.
                            if (code == 1) {
                                MoreIllnessBean bean = new Gson().fromJson(response,MoreIllnessBean.class);
                                if (bean.getList() != null && bean.getList().size() > 0){
                                    if (page == 1){
                                        list.clear();
                                    }
                                    list.addAll(bean.getList());
                                    adapter.setNewData(list);
                                } else if (page > 1) {
                                    page--;
                                }
                            } else {
                                // Any other code shows the server's msg text as a toast.
                                ToastUtils.showShortToast(MoreActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.im_fanhui)
    public void onViewClicked() {
        finish();
    }
}
