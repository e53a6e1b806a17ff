/*
 * Lists the signed-in user's delivery addresses in a pull-to-refresh, page-by-page RecyclerView.
 * Each row can be edited, deleted or made the default, and when the screen is launched with type
 * "1" a row can be picked and handed back to the caller. Every server call builds a string map
 * with a "mapping" action and the stored userId, passes it through MyOkHttpUtils.stringToAscii,
 * and sends the result as the single "ciphertext" GET parameter to UrlUtils.url. addressList is
 * the one loader, and the page field decides whether it replaces or appends rows; the refresh
 * callbacks, onCreate and onResume all drive it. Rows accumulate in list, which the adapter
 * receives after each successful load, and the row listeners index into it by adapter position.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.garraria.bianque.adapter.DizhiAdapter;
import com.garraria.bianque.bean.AddressListBean;
import com.garraria.bianque.dailog.TiShiDialog;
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

public class DiZhiActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_tianjia)
    TextView tvTianjia;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.rv_dizhi)
    RecyclerView rvDizhi;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    DizhiAdapter adapter;
    /**
     * Holds the last parsed page response; only its list is read, right after parsing.
     */
    private AddressListBean bean;
    /**
     * The 1-based page number sent to the server. Refresh and onResume set it to 1, load-more
     * increments it, and a failed request steps it back. With two pages loaded, a failed third
     * attempt leaves it at 2.
     */
    private int page = 1;
    private String type;//  "1": 选中地址后返回结果

    /**
     * Rows accumulated across pages in display order. The edit, delete and set-default handlers
     * use adapter positions as indexes into it, so its order must match the adapter's rows.
     */
    List<AddressListBean.ListBean> list = new ArrayList<>();

    @Override
    int setLayout() {
        return R.layout.activity_di_zhi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView uses tlFresh and initData uses rvDizhi, because those
        // fields stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);

        // This is null when the launcher passes no "type" extra; only the row-tap handler reads
        // it.
        type=getIntent().getStringExtra("type");
        initView();
        initData();
    }

    private void initView() {
        // A header and a footer view are both installed, so pull-down and pull-up each show
        // progress. addressList's callbacks end both states.
        tlFresh.setHeaderView(new SinaRefreshView(this));
        tlFresh.setBottomView(new LoadingView(this));
        tlFresh.setEnableLoadmore(true);//开启加载更多
        tlFresh.setEnableRefresh(true);
        //上拉加载下拉刷新
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                addressList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多
                page = page + 1;
                addressList();
            }

        });
    }

    private void initData() {
        addressList();
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDizhi.setLayoutManager(manager);
        adapter = new DizhiAdapter(this);
        rvDizhi.setAdapter(adapter);

        // Handles taps on views inside a row: edit, delete after confirmation, or mark as default.
        // position is the row's adapter position at the moment of the tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.layout_bianji:
                        //编辑
                        startActivity(new Intent(DiZhiActivity.this,DizhiBianjiActivity.class)
                        .putExtra("bean",list.get(position)));
                        break;
                    case R.id.layout_shanchu:
                        //删除
                        View view1 = View.inflate(DiZhiActivity.this, R.layout.dialog_remind, null);
                        final TiShiDialog dialog = new TiShiDialog(DiZhiActivity.this, view1);
                        dialog.show();

                        view1.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        view1.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // position was captured when the delete icon was tapped. The id is
                                // read from list when the user confirms, and the same position
                                // goes to delAddress so it can remove that row on success.
                                String addressId=""+list.get(position).getId();
                                delAddress(addressId,position);
                            }
                        });
                        break;
                    case R.id.im_moren:
                        // Only one row may look like the default: every row is set to 2, then the
                        // tapped row to 1. With three rows and a tap on the second, the values
                        // become 2, 1, 2. The change is shown before the server replies, and
                        // defaultAddress only toasts the server's msg afterwards.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsMain(2);
                        }
                        AddressListBean.ListBean databean=list.get(position);
                        databean.setIsMain(1);
                        list.set(position,databean);
                        adapter.notifyDataSetChanged();
                        defaultAddress(""+list.get(position).getId());
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only in pick mode (type "1") does a row tap return that row's bean with
                // RESULT_OK and close the screen; in any other mode the tap does nothing. type is
                // dereferenced here, so the screen expects a "type" extra.
                if (type.equals("1")){
                    setResult(RESULT_OK,new Intent(DiZhiActivity.this,ChufangActivity.class)
                            .putExtra("bean", DiZhiActivity.this.adapter.getData().get(position)));
                    finish();
                }
            }
        });
    }

    /**
     * Asks the server to make addressId the user's default. Both outcomes only show the server's
     * msg, because the caller has already updated the row marks.
     */
    private void defaultAddress(String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "defaultAddress");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("addressId", addressId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(DiZhiActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                ToastUtils.showShortToast(DiZhiActivity.this, jsonObject.getString("msg"));
                            } else {
                                ToastUtils.showShortToast(DiZhiActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes one address on the server. Only when code is 1 is the row at position removed from
     * the adapter; for any other code the row stays and the server's msg is shown.
     */
    private void delAddress(String addressId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "delAddress");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("addressId", addressId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(DiZhiActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // position is the index captured when the dialog opened, so the
                                // rows must not have shifted while this request was in flight.
                                adapter.remove(position);
                                adapter.notifyDataSetChanged();
                                ToastUtils.showShortToast(DiZhiActivity.this, jsonObject.getString("msg"));
                            } else {
                                ToastUtils.showShortToast(DiZhiActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches page number page of the user's addresses. On code 1 with a non-empty list, page 1
     * replaces the rows and later pages append to them. An empty or missing list leaves the
     * current rows untouched, including on page 1. Any other code shows the server's msg.
     */
    private void addressList() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "addressList");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("page", "" + page);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both refresh and load-more animations are ended before anything else, so
                        // the spinner stops whichever gesture started the request.
                        if (tlFresh != null) {
                            tlFresh.finishLoadmore();
                            tlFresh.finishRefreshing();
                        }
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(DiZhiActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Both animations are ended before parsing, so the spinner stops even when
                        // the JSON parse then throws.
                        if (tlFresh != null) {
                            tlFresh.finishLoadmore();
                            tlFresh.finishRefreshing();
                        }
                        Log.e("收货地址列表", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // The same response string is parsed twice: once as a JSONObject
                                // to read code, then by Gson into AddressListBean to get the rows.
                                bean = new Gson().fromJson(response, AddressListBean.class);
                                if (bean.getList() != null && bean.getList().size() > 0) {
                                    if (page == 1) {
                                        list.clear();
                                    }
                                    list.addAll(bean.getList());
                                    // Gives the adapter the whole accumulated list rather than
                                    // only the new page, so it shows every page loaded so far.
                                    adapter.setNewData(list);

                                }
                            } else {
                                ToastUtils.showShortToast(DiZhiActivity.this, jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Back closes the screen. The add button opens the editor with no bean, so the form starts
     * blank and saves with an empty addressId.
     */
    @OnClick({R.id.im_fanhui, R.id.tv_tianjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                //返回
                finish();
                break;
            case R.id.tv_tianjia:
                startActivity(new Intent(DiZhiActivity.this, DizhiBianjiActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return, for example after DizhiBianjiActivity saves, so the
        // rows are rebuilt rather than a page appended again. This also runs right after onCreate.
        page = 1;
        addressList();
    }
}
