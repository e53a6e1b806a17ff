package com.garraria.bianque.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.BannerShowActivity;
import com.garraria.bianque.activity.FindXiangqingActivity;
import com.garraria.bianque.activity.LoginActivity;
import com.garraria.bianque.activity.MoreActivity;
import com.garraria.bianque.activity.SearchActivity;
import com.garraria.bianque.activity.XiangqingActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.activity.ZhanshiActivity;
import com.garraria.bianque.adapter.ChangjianAdapter;
import com.garraria.bianque.adapter.MainGuanAdapter;
import com.garraria.bianque.adapter.TabAdapter;
import com.garraria.bianque.bean.BannerBean;
import com.garraria.bianque.bean.IllnessClassBean;
import com.garraria.bianque.bean.IllnessListBean;
import com.garraria.bianque.bean.MyInfoBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.view.MyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a banner, a 4-column grid of illness classes, a 2-column grid of common illnesses, a
 * horizontal tab row that appears on scroll, and an unread-message badge. Pull-to-refresh reloads
 * the banner and both lists, but not the badge.
 */
public class MainFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.im_xiaoxi)
    ImageView imXiaoxi;
    @BindView(R.id.layout_xiaoxi)
    RelativeLayout layoutXiaoxi;
    @BindView(R.id.layout_sousuo)
    RelativeLayout layoutSousuo;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_guan)
    RecyclerView rvGuan;
    @BindView(R.id.rv_changjian)
    RecyclerView rvChangjian;
    @BindView(R.id.layout_tab)
    RelativeLayout layoutTab;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.sv_huadong)
    MyScrollView svHuadong;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_guan)
    RelativeLayout layoutGuan;
    @BindView(R.id.view_fenjie)
    View viewFenjie;
    @BindView(R.id.im_changjian)
    ImageView imChangjian;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    @BindView(R.id.iv_dot)
    TextView ivDot;
    private List<String> list = new ArrayList<>();
    MainGuanAdapter guanAdapter;
    ChangjianAdapter changjianAdapter;
    private TabAdapter tabAdapter;
    private List<IllnessClassBean.ListBean> illnessList = new ArrayList<>();
    /**
     * Bound views; each is null after unbind.
     */
    private boolean isGetData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View thisView = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come first: every init step below dereferences the bound views.
        unbinder = ButterKnife.bind(this, thisView);
        initView();
        initRv();
        setBanner();
        initData();
        initmsg();
        return thisView;
    }

    private void initmsg() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "userInfo");
        // The request parameters are packed by MyOkHttpUtils.stringToAscii into the single
        // "ciphertext" query parameter. Every request in this class uses that same pattern.
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (new JSONObject(response).getInt("code") == 1) {
                                MyInfoBean myInfoBean = new Gson().fromJson(response, MyInfoBean.class);
                                if (myInfoBean.getUserInfo() != null) {
                                    // haveNews is shown as a count on the badge. A value of 0
                                    // hides the badge.
                                    if (myInfoBean.getUserInfo().getHaveNews() != 0) {
                                        ivDot.setVisibility(View.VISIBLE);
                                        ivDot.setText(myInfoBean.getUserInfo().getHaveNews() + "");
                                    } else {
                                        ivDot.setVisibility(View.GONE);
                                    }
                                    // A zhuangtai of 0 shows "You have been banned from logging
                                    // in" and wipes all stored preferences, which includes the
                                    // stored userId.
                                    if (myInfoBean.getUserInfo().getZhuangtai() == 0) {
                                        Toast.makeText(getActivity(), "您已被禁止登录", Toast.LENGTH_SHORT).show();
                                        SharedPreferenceUtil.clear();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        tlFresh.setHeaderView(new SinaRefreshView(getActivity()));
        // Only pull-down refresh is enabled; there is no paging.
        tlFresh.setEnableLoadmore(false);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh fires three independent requests. Each one calls finishRefreshing, so
                // the indicator stops as soon as the first of them answers or fails.
                setBanner();
                illnessClass();
                commonIllList();
            }
        });
    }

    private void setBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "banner");
        map.put("source", UrlUtils.sources);
        map.put("product", UrlUtils.product);
        map.put("version", UrlUtils.versions);
        map.put("channel", UrlUtils.channel);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // tlFresh becomes null once the view bindings are cleared, and a late
                        // callback must not touch it then.
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                        }
                        ToastUtils.showShortToast(getContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                        }
                        Log.e("首页banner图", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // Gson may leave bannerList null. In that case an empty image list
                                // is passed and the banner is still started.
                                final ArrayList<String> list_path = new ArrayList<>();
                                final BannerBean bannerBean = new Gson().fromJson(response, BannerBean.class);
                                if (bannerBean.getBannerList() != null && bannerBean.getBannerList().size() > 0) {
                                    for (int i = 0; i < bannerBean.getBannerList().size(); i++) {
                                        list_path.add(bannerBean.getBannerList().get(i).getImg());
                                    }
                                }
                                banner.setImages(list_path);
                                banner.setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        Glide.with(context)
                                                .load("" + path)
                                                .into(imageView);
                                    }
                                });
                                // Slides advance every 3000 ms.
                                banner.setDelayTime(3000);
                                banner.setBannerAnimation(Transformer.Default);
                                banner.isAutoPlay(true);
                                banner.setIndicatorGravity(6);
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // position indexes bannerBean's list directly. This holds
                                        // because list_path was filled from that list in the same
                                        // order. Styles other than "1", "2" or "3" do nothing on
                                        // click.
                                        String bannerStyle = bannerBean.getBannerList().get(position).getBannerStyle();
                                        if (bannerStyle.equals("1")) {
                                            getActivity().startActivity(new Intent(getActivity(), BannerShowActivity.class)
                                                    .putExtra("url", bannerBean.getBannerList().get(position).getUrl())
                                            );
                                        }
                                        if (bannerStyle.equals("2")) {
                                            getActivity().startActivity(new Intent(getActivity(), FindXiangqingActivity.class)
                                                    .putExtra("aticleId", bannerBean.getBannerList().get(position).getArticleId() + ""
                                                    )
                                            );
                                        }
                                        if (bannerStyle.equals("3")) {
                                            getActivity().startActivity(new Intent(getActivity(), XiangqingActivity.class)
                                                    .putExtra("title", bannerBean.getBannerList().get(position).getIllTitle() + ""
                                                            + "").putExtra("diseasesId", bannerBean.getBannerList().get(position).getIllId() + ""
                                                    )
                                            );
                                        }
                                    }
                                });
                                banner.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRv() {
        // This request is asynchronous. Its response handler writes into guanAdapter and
        // tabAdapter, which are only assigned further down this method. The same ordering applies
        // to commonIllList and changjianAdapter.
        illnessClass();
        rvGuan.setLayoutManager(new GridLayoutManager(getContext(), 4));
        guanAdapter = new MainGuanAdapter(getContext());
        rvGuan.setAdapter(guanAdapter);

        guanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the appended "更多" entry opens MoreActivity. Any other entry is passed
                // whole to ZhanshiActivity as a Serializable extra.
                if (guanAdapter.getData().get(position).getClassTitle().equals("更多")) {
                    getActivity().startActivity(new Intent(getActivity(), MoreActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), ZhanshiActivity.class)
                            .putExtra("bean", guanAdapter.getData().get(position))
                    );
                }
            }
        });
        commonIllList();
        rvChangjian.setLayoutManager(new GridLayoutManager(getContext(), 2));
        changjianAdapter = new ChangjianAdapter(getContext());
        rvChangjian.setAdapter(changjianAdapter);
        changjianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), XiangqingActivity.class)
                        .putExtra("title", changjianAdapter.getData().get(position).getIllTitle())
                        .putExtra("diseasesId", changjianAdapter.getData().get(position).getIllId() + ""
                        )
                );
            }
        });
        rvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter(R.layout.item_tab);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (tabAdapter.getData().get(position).getClassTitle().equals("更多")) {
                    getActivity().startActivity(new Intent(getActivity(), MoreActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), ZhanshiActivity.class)
                            .putExtra("bean", tabAdapter.getData().get(position))
                    );
                }
            }
        });
    }

    private void commonIllList() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "commonIllList");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                        }
                        ToastUtils.showShortToast(getContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                        }
                        Log.e("常见疾病列表", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                IllnessListBean commonList = new Gson().fromJson(response, IllnessListBean.class);
                                if (commonList.getList() != null && commonList.getList().size() > 0) {
                                    // A null or empty list keeps the previous items on screen.
                                    changjianAdapter.setNewData(commonList.getList());
                                }
                            } else {
                                // A non-1 code shows the server's msg text. If "msg" is absent,
                                // getString throws JSONException, which is only printed.
                                ToastUtils.showShortToast(getContext(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void illnessClass() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "illnessClass");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                        }
                        ToastUtils.showShortToast(getContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (tlFresh != null) {
                            tlFresh.finishRefreshing();
                        }
                        Log.e("病馆列表", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                IllnessClassBean illnessClassBean = new Gson().fromJson(response, IllnessClassBean.class);
                                // An empty or null list leaves both adapters with their previous
                                // data rather than clearing them.
                                if (illnessClassBean.getList() != null && illnessClassBean.getList().size() > 0) {
                                    // When more is 1, a synthetic entry with classId 0 and the
                                    // title "更多" ("More") is appended. Both click listeners route
                                    // that title to MoreActivity, so any real class with the same
                                    // title would route there too.
                                    if (illnessClassBean.getMore() == 1) {
                                        IllnessClassBean.ListBean listBean = new IllnessClassBean.ListBean();
                                        listBean.setClassId(0);
                                        listBean.setClassTitle("更多");
                                        listBean.setClassImg(illnessClassBean.getMoreImg());
                                        illnessClassBean.getList().add(listBean);
                                        // Both adapters receive the same list instance, so the
                                        // grid and the horizontal tab row always show identical
                                        // entries.
                                        guanAdapter.setNewData(illnessClassBean.getList());
                                        tabAdapter.setNewData(illnessClassBean.getList());
                                    } else {
                                        guanAdapter.setNewData(illnessClassBean.getList());
                                        tabAdapter.setNewData(illnessClassBean.getList());
                                    }

                                }
                            } else {
                                ToastUtils.showShortToast(getContext(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("NewApi")
    private void initView() {
        svHuadong.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Between 1 and 499 pixels the tab row is hidden. Above 500 it is shown and fades
                // in. At exactly 0 or exactly 500 neither branch runs, so the row keeps whatever
                // visibility it already had.
                if (scrollY > 0 && scrollY < 500) {
                    layoutTab.setVisibility(View.GONE);
                } else if (scrollY > 500) {
                    layoutTab.setVisibility(View.VISIBLE);
                    // fade the tab bar in over the 400px after the threshold
                    float fraction = Math.min((scrollY - 500) / 400f, 1f);
                    int alpha = (int) (255 * fraction);
                    int color = Color.argb(
                            alpha
                            , 251, 251, 251);
                    layoutTab.setBackgroundColor(color);
                }
            }
        });
    }

    @OnClick({R.id.layout_xiaoxi, R.id.layout_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_sousuo:
                startActivity(new Intent(getContext(), SearchActivity.class)
                        .putExtra("type", "1"));
                break;
            case R.id.layout_xiaoxi:
                // A stored userId of 0 is treated as "not logged in" and sends the user to
                // LoginActivity. Otherwise the badge is hidden before the message screen opens.
                if (("" + SharedPreferenceUtil.getIntData(UrlUtils.userId)).equals("0")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ivDot.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), XiaoxiActivity.class));
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initmsg();
    }
}
