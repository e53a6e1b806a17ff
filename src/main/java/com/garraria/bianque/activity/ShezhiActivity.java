/*
 * Settings screen: it fills a cache-size label, a phone label and a push switch, and row taps
 * clear the cache, open other screens or log out. The switch's first state comes from a MyInfoBean
 * passed as the "bean" extra; after that each user flip sends an editPush request and, on a code-1
 * reply, resumes or stops JPush to match. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and a MessageEvent of type 1 or 2 closes it.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.kyleduo.switchbutton.SwitchButton;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.MyInfoBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.ActivityCollectorUtil;
import com.garraria.bianque.utils.CacheUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShezhiActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.layout_tuisong)
    RelativeLayout layoutTuisong;
    @BindView(R.id.layout_huancun)
    RelativeLayout layoutHuancun;
    @BindView(R.id.layout_bindphone)
    RelativeLayout layoutBindphone;
    @BindView(R.id.layout_changepsw)
    RelativeLayout layoutChangepsw;
    @BindView(R.id.layout_guanyu)
    RelativeLayout layoutGuanyu;
    @BindView(R.id.layout_tiaokuan)
    RelativeLayout layoutTiaokuan;
    @BindView(R.id.layout_banben)
    RelativeLayout layoutBanben;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    private String cacheSize;
    /**
     * Latest switch value as "1" or "0". It is set just before editPush and read again by its
     * response callback, so the callback acts on whatever value is stored when the reply arrives.
     */
    private String push;
    @BindView(R.id.im_huancun)
    ImageView imHuancun;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.view_fenjie)
    View viewFenjie;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    @BindView(R.id.switch_tuisong)
    SwitchButton switchTuisong;
    @BindView(R.id.im_jinru1)
    ImageView imJinru1;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    int setLayout() {
        return R.layout.activity_shezhi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because tvVersion, initView and initData below all use the
        // bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it eventMessage would receive no
        // events.
        EventBus.getDefault().register(this);
        ActivityCollectorUtil.addActivity(this);
        tvVersion.setText(packageName(this));
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent eventMessage) {
        // Types 1 and 2 both close this screen and any other type is ignored. Delivery is on the
        // main thread, so finish is called there.
        if (eventMessage.getType() == 1) {
            finish();
        }
        if (eventMessage.getType() == 2) {
            finish();
        }
    }

    private void initData() {
        // Without the extra the switch keeps its layout default. The phone label is overwritten in
        // onResume either way.
        if (getIntent().getSerializableExtra("bean") != null) {
            MyInfoBean bean = (MyInfoBean) getIntent().getSerializableExtra("bean");
            tvPhone.setText(bean.getUserInfo().getPhone());
            // Only the exact string "1" turns the switch on; "0", any other value or null leaves
            // it off.
            switchTuisong.setChecked("1".equals(bean.getUserInfo().getOpenPush()));
        }
        // Attached after the initial state is set, so only the user's own flips send push.
        switchTuisong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                push = isChecked ? "1" : "0";
                editPush();
            }
        });
    }


    private void editPush() {
        Map<String, String> params = new HashMap<>();
        params.put("mapping", "editPush");
        // The int user id is made a String by concatenation, since the params map holds only
        // strings.
        params.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        params.put("push", push);
        // Every parameter, the mapping name included, is packed by stringToAscii into one value,
        // sent as the single ciphertext query parameter of a GET to UrlUtils.url.
        String ciphertext = MyOkHttpUtils.stringToAscii(params);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the switch keeps the user's new position and JPush
                        // is left as it was.
                        ToastUtils.showShortToast(ShezhiActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 1 changes JPush state; any other code just shows the
                            // server's msg. A body that is not JSON, or lacks code or msg, ends in
                            // the catch below with no toast.
                            if (jsonObject.getInt("code") == 1) {
                                if (push.equals("1")) {
                                    JPushInterface.resumePush(ShezhiActivity.this);
                                } else {
                                    JPushInterface.stopPush(ShezhiActivity.this);
                                }
                                showShortToast(jsonObject.getString("msg"));

                            } else {
                                showShortToast(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void initView() {
        try {
            // If measuring the cache throws, tvCache keeps its layout text.
            cacheSize = CacheUtils.getTotalCacheSize(this);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.im_fanhui, R.id.layout_huancun, R.id.layout_bindphone, R.id.layout_changepsw, R.id.layout_guanyu, R.id.layout_tiaokuan, R.id.layout_2, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;

            case R.id.layout_huancun:
                CacheUtils.clearAllCache(this);
                // The label is set to a fixed value rather than measuring the cache again.
                tvCache.setText("0.0kb");
                showShortToast("清空成功");
                break;
            case R.id.layout_bindphone:
                startActivity(new Intent(this, ChangephoneActivity.class));
                break;
            case R.id.layout_changepsw:
                startActivity(new Intent(this, ChangepswActivity.class));
                break;
            case R.id.layout_guanyu:
                // The guanyu and tiaokuan rows both open AboutUsActivity; the type extra, "0" or
                // "1", is the only difference.
                startActivity(new Intent(this, AboutUsActivity.class).putExtra("type", "0"));
                break;
            case R.id.layout_tiaokuan:
                startActivity(new Intent(this, AboutUsActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_login:
                loginout();
                break;
        }
    }

    public void loginout() {
        // Calls SharedPreferenceUtil.clear and then finishes only this activity; other open
        // activities are not closed here.
        SharedPreferenceUtil.clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen comes back to the front, so the
        // stored userPhone replaces the phone shown from the bean extra.
        tvPhone.setText(""+SharedPreferenceUtil.getStringData("userPhone"));
    }
}
