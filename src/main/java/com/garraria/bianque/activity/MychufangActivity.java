/*
 * Shows the signed-in user's list of ChuFangBean rows in a pull-to-refresh RecyclerView and opens
 * ChufangActivity for a tapped row. onCreate binds the views, wires the refresh and load-more
 * callbacks in initView, then initData sends the first request and sets up the adapter. Every
 * fetch goes through myPrescriptionList, which reads the shared page counter that the callbacks
 * set just before calling it. A reply either replaces the rows (page 1) or appends to them, and
 * the list field backs both the adapter and the click handler.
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
import com.garraria.bianque.adapter.ChufangAdapter;
import com.garraria.bianque.bean.ChuFangBean;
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

public class MychufangActivity extends BaseActivity {


    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    /**
     * One-based page number sent with each request. Refresh resets it to 1, and load-more
     * increments it before the request is sent and takes it back if the request fails.
     */
    private int page =1;
    /**
     * Rows loaded so far; the same object is handed to setNewData, so a click position indexes it
     * directly.
     */
    List<ChuFangBean.ListBean> list = new ArrayList<>();
    ChufangAdapter adapter;
    @Override
    int setLayout() {
        return R.layout.activity_mychufang;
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
                // Refresh starts over from the first page, and a non-empty reply clears the old
                // rows before adding the new ones.
                page =1;
                myPrescriptionList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page moves forward before the reply arrives. A failed request moves it back,
                // so the next pull asks for the same page again; an empty page does not.
                page++;
                myPrescriptionList();
            }
        });

    }

    private void initData() {
        myPrescriptionList();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        adapter = new ChufangAdapter(this);
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's askId as a string, plus a fixed askStyle of "2", to
                // ChufangActivity.
                startActivity(new Intent(MychufangActivity.this,ChufangActivity.class)
                .putExtra("askId",list.get(position).getAskId()+"")
                  .putExtra("askStyle","2")
                );
            }
        });
    }

    /**
     * Packs mapping, userId and the current page into a map, turns it into one string with
     * MyOkHttpUtils.stringToAscii, and sends it as the only ciphertext parameter of a GET to
     * UrlUtils.url.
     */
    private void myPrescriptionList() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "myPrescriptionList");
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("page", page + "");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both indicators are finished whichever gesture started the request; the null
                // check skips them when the bound field is no longer set.
                if (tlFresh!=null) {
                    tlFresh.finishRefreshing();
                    tlFresh.finishLoadmore();
                }
                // Page 1 is never decremented, so a failed first load or refresh keeps page at 1.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShortToast(MychufangActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                if (tlFresh!=null) {
                    tlFresh.finishRefreshing();
                    tlFresh.finishLoadmore();
                }
                Log.e("我的处方列表", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 1 counts as success; any other code moves page back and toasts the
                    // server's msg field.
                    if (code == 1) {
                        ChuFangBean bean = new Gson().fromJson(response, ChuFangBean.class);
                        // A missing or empty list changes nothing: page keeps its value, and on
                        // page 1 the old rows stay, so a refresh that returns no rows still shows
                        // the earlier ones.
                        if (bean.getList()!=null&&bean.getList().size()>0) {
                            // Example: pages 1 and 2 are shown and the user refreshes; page
                            // becomes 1, the list is cleared, and only the new first page is
                            // added.
                            if (page ==1) {
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            adapter.setNewData(list);
                        }

                    } else {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(MychufangActivity.this,jsonObject.getString("msg"));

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
