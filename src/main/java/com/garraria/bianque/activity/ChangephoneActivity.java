/*
 * Lets the user confirm the phone number already on their account before they go on to bind a new
 * one. Tapping the code button checks the number's format. getYanzheng then asks the server for a
 * verification code with codeState "5", keeps the code the server returns in yzCode and starts
 * CodeTimerService. Tapping next compares the typed code with yzCode on the device, and only on a
 * match does checkPhone send the "sureOldPhone" request. A success there opens
 * BindnewphoneActivity. The code button's enabled state and text are driven by broadcasts whose
 * action matches CODE, and any MessageEvent posted on EventBus closes the screen.
 */
package com.garraria.bianque.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.StateBean;
import com.garraria.bianque.bean.ZhuceYanzhengBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.service.CodeTimerService;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.PhoneFormatCheckUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangephoneActivity extends BaseActivity {
    /**
     * One string serves as both the action set on the timer service intent and the broadcast
     * filter action, so the receiver only reacts to intents tagged with it; ChangepswActivity uses
     * "forget" instead.
     */
    public static final String CODE = "changephone";
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.im_phoneq)
    ImageView imPhoneq;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.im_numyanzhengq)
    ImageView imNumyanzhengq;
    @BindView(R.id.et_numyanzheng)
    EditText etNumyanzheng;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private Intent mCodeTimerServiceIntent;
    /**
     * Each matching broadcast overwrites the code button's enabled flag and text. A missing
     * "is_enable" extra reads as false and leaves the button disabled.
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CODE.equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvYanzhengma.setEnabled(isEnable);
                tvYanzhengma.setText(message);
            }
        }
    };
    /**
     * Null until a getYanzheng request succeeds. String.equals(null) is false, so pressing next
     * before a code has been fetched always shows the wrong-code toast.
     */
    private String yzCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);

        IntentFilter filter = new IntentFilter(CODE);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // second unregister would throw.
        registerReceiver(mCodeTimerReceiver, filter);
        // Both fields share one watcher, so an edit in either re-evaluates every clear icon and
        // the next button.
        etPhone.addTextChangedListener(watcher);
        etNumyanzheng.addTextChangedListener(watcher);

        // Paired with the unregister in onDestroy; while registered, onDataSynEvent receives every
        // MessageEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    int setLayout() {
        return R.layout.activity_changephone;
    }


    @OnClick({R.id.im_fanhui, R.id.im_numyanzhengq, R.id.tv_next, R.id.tv_yanzhengma, R.id.im_phoneq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_phoneq:
                etPhone.setText("");
                break;
            case R.id.tv_yanzhengma:
                // The format check happens on the device, before any request goes out, so a
                // malformed number never reaches getYanzheng.
                if (!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getYanzheng();
                }
                break;
            case R.id.im_numyanzhengq:
                etNumyanzheng.setText("");
                break;
            case R.id.tv_next:
                // Emptiness is checked before format. An empty phone field therefore gets the
                // "fill in all data" toast rather than the bad-number one.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etNumyanzheng.getText().toString())) {
                    Toast.makeText(this, "请输入完整数据", Toast.LENGTH_SHORT).show();
                } else {
                    if (!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the typed code is trimmed. checkPhone sends the untrimmed field
                        // text, so "1234 " passes this comparison but reaches the server with the
                        // trailing space.
                        if (etNumyanzheng.getText().toString().trim().equals(yzCode)) {
                            checkPhone();
                        } else {
                            Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service here keeps the countdown from running after the screen that shows
        // it has gone.
        stopService(mCodeTimerServiceIntent);
        unregisterReceiver(mCodeTimerReceiver);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Puts the request fields in a map and turns them into one "ciphertext" parameter with
     * MyOkHttpUtils.stringToAscii. That parameter is sent by GET to UrlUtils.url. userId comes
     * from the string stored under "userId".
     */
    public void checkPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "sureOldPhone");
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("phone", etPhone.getText().toString());
        map.put("yzCode", etNumyanzheng.getText().toString());
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("shi<<<", response); 
                Gson gson = new Gson();
                StateBean stateBean = gson.fromJson(response, StateBean.class);
                // code 1 means the server accepted the old number. finish() removes this screen,
                // so back from BindnewphoneActivity skips it.
                if (stateBean.getCode() == 1) {
                    openActivity(BindnewphoneActivity.class);
                    finish();
                } else {
                    showTips(stateBean.getMsg());
                }
            }
        });


    }

    /**
     * Same request shape as checkPhone, but with mapping "getCode" and codeState "5". Here the
     * response's code field is read as a string.
     */
    public void getYanzheng() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "getCode");
        map.put("phone", etPhone.getText().toString());
        map.put("codeState", "5");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("shi<<<", response);
                Gson gson = new Gson();
                ZhuceYanzhengBean yanzhengBean = gson.fromJson(response, ZhuceYanzhengBean.class);
                // Compared as the string "1", unlike checkPhone, which tests an int. On success
                // the button stays disabled and further changes come only from the timer
                // broadcasts.
                if (yanzhengBean.getCode().equals("1")) {
                    tvYanzhengma.setEnabled(false);
                    startService(mCodeTimerServiceIntent);
                    yzCode = yanzhengBean.getYzCode();    //正确的验证码
                } else {
                    // A rejected request re-enables the button at once so the user can retry.
                    tvYanzhengma.setEnabled(true);
                    showTips(yanzhengBean.getMsg());
                }

            }
        });

    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A clear icon shows only while its field holds text; INVISIBLE keeps the icon's space
            // in the layout.
            if (etPhone.getText().toString().equals("")) {
                imPhoneq.setVisibility(View.INVISIBLE);
            } else {
                imPhoneq.setVisibility(View.VISIBLE);
            }
            if (etNumyanzheng.getText().toString().equals("")) {
                imNumyanzhengq.setVisibility(View.INVISIBLE);
            } else {
                imNumyanzhengq.setVisibility(View.VISIBLE);
            }
            // Next is enabled only when the phone is non-empty and the code is exactly 4
            // characters: "123" and "12345" leave it disabled, "1234" enables it. The button's
            // background switches between the two drawables to match.
            if (!etPhone.getText().toString().equals("") && etNumyanzheng.getText().toString().length() == 4) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.button_shen);
            } else {
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.button_qian);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Runs on the main thread and closes the screen on any MessageEvent, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent event) {
        finish();
    }


}
