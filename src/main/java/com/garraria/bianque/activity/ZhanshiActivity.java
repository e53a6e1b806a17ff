/*
 * Shows a two-column grid of illnesses for one illness class, which comes in through the intent
 * extra "bean". Pull-to-refresh and pull-up load-more are both handled by the refresh layout. Both
 * set the shared `page` and call `illLixst`, which adds each page's items to `list` and hands the
 * whole list back to the adapter. Tapping an item opens its detail screen with its title and id.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.garraria.bianque.adapter.ZhanShiAdapter;
import com.garraria.bianque.bean.IllnessClassBean;
import com.garraria.bianque.bean.ZhanShiBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ZhanshiActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    private int page = 1;
    /**
     * Stays empty if no "bean" extra arrives, and the request is still sent with that empty value.
     */
    private String illClassId = "";
    ZhanShiAdapter adapter;
    /**
     * Collects every page loaded so far. It is cleared only when a page-1 response has items.
     */
    List<ZhanShiBean.ListBean> list = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Yields null when the extra is absent, which leaves the title text and class id at their
        // defaults.
        IllnessClassBean.ListBean bean = (IllnessClassBean.ListBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            illClassId = bean.getClassId() + "";
            tvName.setText(bean.getClassTitle());
        }
        // `initData` sends the first request and also creates `adapter`, which the response
        // handler uses.
        initView();
        initData();
    }

    @Override
    int setLayout() {
        return R.layout.activity_zhanshi;
    }

    private void initView() {
        tlFresh.setHeaderView(new SinaRefreshView(this));
        // The bottom view is what makes pull-up load-more visible, and the next line turns it on.
        tlFresh.setBottomView(new LoadingView(this));
        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 makes a non-empty response clear `list` before adding.
                page = 1;
                illLixst(illClassId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // An error or an empty page moves back, so the same page is asked for again.
                page++;
                illLixst(illClassId);
            }
        });
    }

    private void initData() {
        illLixst(illClassId);
        // Items are laid out two per row.
        rvData.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ZhanShiAdapter(this);
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The illness id is passed as a string extra named "diseasesId".
                startActivity(new Intent(ZhanshiActivity.this, XiangqingActivity.class)
                        .putExtra("title", adapter.getData().get(position).getIllTitle())
                        .putExtra("diseasesId", adapter.getData().get(position).getIllId() + ""));
            }
        });
    }

    //疾病列表
    private void illLixst(String illClassId) {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "illList");
        map.put("illClassId", illClassId);
        map.put("page", page + "");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (tlFresh != null) {
                    tlFresh.finishRefreshing();
                    // Both the header and the footer are finished, because either a refresh or a
                    // load-more may have started this request.
                    tlFresh.finishLoadmore();
                }
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShortToast(ZhanshiActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                if (tlFresh != null) {
                    tlFresh.finishRefreshing();
                    tlFresh.finishLoadmore();
                }
                Log.e("疾病列表", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        ZhanShiBean commonList = new Gson().fromJson(response, ZhanShiBean.class);
                        if (commonList.getList() != null && commonList.getList().size() > 0) {
                            // Only page 1 clears what has been collected. For example, after three
                            // pages a refresh empties `list` and then holds only the new page-1
                            // items.
                            if (page == 1)
                                list.clear();
                            list.addAll(commonList.getList());
                            // The full collected list is set again each time, so the grid always
                            // shows every page loaded so far.
                            adapter.setNewData(list);
                        } else if (page > 1) {
                            page--;
                        }
                    } else {
                        // A non-1 code shows the server's `msg` without moving `page` back.
                        ToastUtils.showShortToast(ZhanshiActivity.this, jsonObject.getString("msg"));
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
