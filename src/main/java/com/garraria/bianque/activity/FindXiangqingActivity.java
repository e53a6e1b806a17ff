/*
 * Shows one article in a WebView and lets the user favourite, unfavourite or share it. onCreate
 * reads the article id from the intent and the registration id from preferences, posts a title
 * event, loads the article page and asks the server for the details. The details response fills
 * bean, and its like flag ("1" means favourited) drives the favourite icon. The favourite button
 * flips the icon at once and sends likeArticle, whose callbacks either commit the new flag to bean
 * or restore the icon from it. The share button opens a bottom sheet whose items call share with a
 * platform and then dismiss the sheet.
 */
package com.garraria.bianque.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.bean.ArticalDeatailsInfoBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.view.BottomXingbie;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vondear.rxtool.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FindXiangqingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_shoucang)
    ImageView imShoucang;
    @BindView(R.id.im_fenxiang)
    ImageView imFenxiang;
    @BindView(R.id.web)
    WebView webView;
    /**
     * Article id from the intent extra "aticleId"; it goes into the page URL, the detail and
     * favourite requests, and the share link.
     */
    private String aticleId;

    /**
     * Logged-in user id as a string, or empty when the stored id is 0; while it is empty the
     * favourite button opens login instead.
     */
    private String userId;
    /**
     * Latest article details from the server; it stays null until a detail response with code 1
     * arrives, and the favourite button does nothing while it is null.
     */
    private ArticalDeatailsInfoBean bean;
    boolean shoucang = false;
    private String registrationId;
    /**
     * Flag sent with the pending favourite request: "1" to favourite, "2" to remove; likeArticle
     * copies it into bean only when the server accepts it.
     */
    private String likestr = "";

    @Override
    int setLayout() {
        return R.layout.activity_find_xiangqing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        aticleId = getIntent().getStringExtra("aticleId");
        // The registration id is only passed to the web page as a query parameter.
        registrationId = RxSPTool.getString(FindXiangqingActivity.this, "registrationId");
        initEventBus();
        initData();
    }

    /**
     * 发送页面标题事件
     */
    private void initEventBus() {
        // Type 100 carries the page title; subscribers on the default EventBus decide how to show
        // it.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType(100);
        messageEvent.setContent("文章详情");
        EventBus.getDefault().post(messageEvent);
    }

    private void initData() {
        //        设置Web视图
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(UrlUtils.url2 + "/articleDetail?articleId=" + aticleId + "&registrationId=" + registrationId);

        // The preference stores the user id as an int where 0 means not logged in; a stored 42
        // becomes the string "42".
        if (SharedPreferenceUtil.getIntData(UrlUtils.userId) != 0) {
            userId = SharedPreferenceUtil.getIntData(UrlUtils.userId) + "";
        }else {
            userId = "";
        }

        // The detail request is sent even when userId is empty.
        articleDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who logged in from the favourite button comes back here: read the user again and
        // fetch the details with it.
        if (TextUtils.isEmpty(userId) && SharedPreferenceUtil.getIntData(UrlUtils.userId) != 0) {
            userId = SharedPreferenceUtil.getIntData(UrlUtils.userId) + "";
            articleDetail();
        }
    }

    /**
     * 文章详情
     */
    private void articleDetail() {
        // All parameters are packed by MyOkHttpUtils.stringToAscii into the single "ciphertext"
        // query parameter; the "mapping" entry selects the server action.
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "aticleDetailGetp");
        map.put("userId", userId);
        map.put("articleId", aticleId);

        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(FindXiangqingActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("文章详情", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 1 counts as success; any other code leaves bean and the
                            // icon unchanged and shows no message.
                            if (jsonObject.getInt("code") == 1) {
                                bean = new Gson().fromJson(response, ArticalDeatailsInfoBean.class);
                                // A like value of "1" shows the filled icon; any other value shows
                                // the empty one.
                                if (bean.getLike().equals("1")) {
                                    imShoucang.setImageResource(R.mipmap.yishoucang);
                                } else {
                                    imShoucang.setImageResource(R.mipmap.shoucang);
                                }
                            }
                        } catch (JSONException e1) {
                            // A response that is not JSON or has no "code" is only printed, so the
                            // icon keeps its layout default.
                            e1.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.im_fanhui, R.id.im_fenxiang, R.id.im_shoucang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_fenxiang:
                fenxiang();
                break;
            case R.id.im_shoucang:
                // Without a user the tap opens login; onResume picks up the new user id when this
                // screen returns.
                if (!TextUtils.isEmpty(userId)) {
                    if (bean != null) {
                        // The icon is flipped before the request so the tap shows at once, while
                        // bean keeps the old flag until the server confirms; for example, with
                        // like "1" the icon becomes empty and likestr becomes "2".
                        if (bean.getLike().equals("1")) {
                            imShoucang.setImageResource(R.mipmap.shoucang);
                            likestr = "2";
                            likeArticle();
                        } else {
                            imShoucang.setImageResource(R.mipmap.yishoucang);
                            likestr = "1";
                            likeArticle();
                        }
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 文章收藏/取消
     */
    private void likeArticle() {
        // Same ciphertext packing as the detail request, with "like" carrying likestr.
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "likeArticle");
        map.put("userId", userId);
        map.put("articleId", aticleId);
        map.put("like", likestr);

        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The icon goes back to the state the server still holds.
                        imShoucang.setImageResource(bean.getLike().equals("1") ? R.mipmap.yishoucang : R.mipmap.shoucang);
                        ToastUtils.showShortToast(FindXiangqingActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // On success bean takes the requested flag, so the next tap
                                // toggles from the new state.
                                if (likestr.equals("1")) {
                                    bean.setLike("1");
                                } else {
                                    bean.setLike("2");
                                }
                            } else {
                                // A rejected change puts the icon back to bean's unchanged flag
                                // and shows the server's msg.
                                imShoucang.setImageResource(bean.getLike().equals("1") ? R.mipmap.yishoucang : R.mipmap.shoucang);
                                ToastUtils.showShortToast(FindXiangqingActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @SuppressLint("WrongViewCast")
    private void fenxiang() {
        // Inflates the share sheet and wires its six views to this activity's onClick; each tap
        // builds a new sheet and replaces the view fields.
        View view = LayoutInflater.from(this).inflate(R.layout.fenxiang, null, false);
        fenxiang = new BottomXingbie(this, view, false, false);

        guanbi = (ImageView) view.findViewById(R.id.im_guanbi);
        weixin = (LinearLayout) view.findViewById(R.id.layout_weixin);
        pengyouquan = (LinearLayout) view.findViewById(R.id.layout_pengyouquan);
        qq = (LinearLayout) view.findViewById(R.id.layout_qq);
        kongjian = (LinearLayout) view.findViewById(R.id.layout_kongjian);
        weibo = (LinearLayout) view.findViewById(R.id.layout_weibo);

        guanbi.setOnClickListener(this);
        weixin.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
        kongjian.setOnClickListener(this);
        weibo.setOnClickListener(this);

        fenxiang.show();
    }


    /**
     * Current share sheet; onClick dismisses it, and its items only exist after fenxiang() has
     * assigned it.
     */
    BottomXingbie fenxiang;

    ImageView guanbi;
    LinearLayout weixin;
    LinearLayout pengyouquan;
    LinearLayout qq;
    LinearLayout kongjian;
    LinearLayout weibo;

    // 友盟分享
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            MyApplication.mSVProgressHUDHide();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyApplication.mSVProgressHUDHide();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyApplication.mSVProgressHUDHide();
            Log.i("分享失败", String.valueOf(t.getMessage()));
            Toast.makeText(FindXiangqingActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyApplication.mSVProgressHUDHide();
            Toast.makeText(FindXiangqingActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    private void share(SHARE_MEDIA shareMedia) {
        MyApplication.mSVProgressHUDShow(FindXiangqingActivity.this, "加载中...");
        // The shared link points to the article's share page on url2, while the title, description
        // and thumbnail are fixed text and the app logo, not taken from the article.
        UMWeb web = new UMWeb(UrlUtils.url2 + "/aticleShareDetail?articleId=" + aticleId);
        web.setTitle("我发现一个很棒的中医APP");//标题
        web.setDescription("国医大师在线开方、海量养生建议");//描述
        web.setThumb(new UMImage(this, R.mipmap.logo));  //本地图片

        // The result of the share comes back through shareListener, which closes the loading
        // dialog.
        new ShareAction(this).withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Handles only the share sheet's views; the toolbar buttons reach onViewClicked through
     * ButterKnife instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_guanbi:
                fenxiang.dismiss();
                break;
            case R.id.layout_weixin:
                // Sharing is started before the sheet is dismissed, for each of the five platforms
                // below.
                share(SHARE_MEDIA.WEIXIN);
                fenxiang.dismiss();
                break;
            case R.id.layout_pengyouquan:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                fenxiang.dismiss();
                break;
            case R.id.layout_qq:
                share(SHARE_MEDIA.QQ);
                fenxiang.dismiss();
                break;
            case R.id.layout_kongjian:
                share(SHARE_MEDIA.QZONE);
                fenxiang.dismiss();
                break;
            case R.id.layout_weibo:
                share(SHARE_MEDIA.SINA);
                fenxiang.dismiss();
                break;
        }
    }
}
