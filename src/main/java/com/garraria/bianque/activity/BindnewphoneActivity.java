/*
 * Lets the user enter a new phone number, request a verification code for it, and bind it to the
 * account. Tapping the code button checks the number and calls getYanzheng, which on success keeps
 * the server's code in yzCode and starts CodeTimerService; that service's broadcasts, matched by
 * the CODE action, then set the button's enabled state and label. The next button checks the
 * fields locally, compares the typed code with yzCode, and only on a match calls updatePhone,
 * which saves the number and opens BindphoneokActivity. The TextWatcher keeps next disabled until
 * the entries look complete, and a MessageEvent from EventBus closes this screen.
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
import com.garraria.bianque.utils.Utils;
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

public class BindnewphoneActivity extends BaseActivity {


    /**
     * Action shared by the service intent and the receiver's filter; the receiver ignores any
     * broadcast whose action differs, so this value keeps its updates apart from
     * BindphoneActivity's "bind".
     */
    public static final String CODE = "bindnew";
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.im_phoneq)
    ImageView imPhoneq;

    @BindView(R.id.et_numyanzheng)
    EditText etNumyanzheng;
    @BindView(R.id.im_numyanzhengq)
    ImageView imNumyanzhengq;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    /**
     * Holds the code returned by getYanzheng. Because tv_next first rejects an empty code field,
     * no typed entry can match before a code request has succeeded.
     */
    String yzCode = "";


    @Override
    int setLayout() {
        return R.layout.activity_bindnewphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Built once and reused, so that startService in getYanzheng and stopService in onDestroy
        // refer to the same service intent.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);

        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter mCodeTimerFilter = new IntentFilter(CODE);
        // Registered here and unregistered in onDestroy; these two calls must stay paired.
        registerReceiver(mCodeTimerReceiver, mCodeTimerFilter);
        etPhone.addTextChangedListener(watcher);
        etNumyanzheng.addTextChangedListener(watcher);
        // Needed for onDataSynEvent to receive MessageEvent posts.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread. It unregisters before posting a fresh MessageEvent, so this
     * activity does not receive its own post again, then passes the event on and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent event) {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new MessageEvent());
        finish();
    }

    private Intent mCodeTimerServiceIntent;

    /**
     * Mirrors the countdown onto the code button: "is_enable" (false when absent) sets whether it
     * can be tapped, and "message" replaces its label.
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


    @OnClick({R.id.im_fanhui, R.id.im_phoneq, R.id.im_numyanzhengq, R.id.tv_next, R.id.tv_yanzhengma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_phoneq:
                etPhone.setText("");
                break;
            case R.id.im_numyanzhengq:
                etNumyanzheng.setText("");
                break;
            case R.id.tv_next:
                // Three checks run in order: both fields non-empty, phone accepted by
                // PhoneFormatCheckUtils, typed code equal to yzCode. Each failure shows its own
                // toast and sends no request.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etNumyanzheng.getText().toString())) {
                    if (PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
                        if (yzCode.equals(etNumyanzheng.getText().toString())) {
                            updatePhone();
                        } else {
                            Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入完整数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_yanzhengma:
                // The button is disabled before the request so repeated taps cannot send
                // duplicates; onError and a non-success reply enable it again, and after a success
                // the timer broadcasts control it.
                if (Utils.isPhoneNumber(etPhone.getText().toString())) {
                    tvYanzhengma.setEnabled(false);
                    getYanzheng();
                } else {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and detaches the receiver so no broadcast reaches the destroyed
        // activity's views.
        stopService(mCodeTimerServiceIntent);
        unregisterReceiver(mCodeTimerReceiver);
        EventBus.getDefault().unregister(this);
    }

    //原手机号验证
    private void sureOldPhone() {
        // Sends the sureOldPhone mapping with the stored user id (read as an int), the entered
        // phone and the typed code; a reply code of 1 opens BindphoneokActivity and closes this
        // screen.
        Map<String, String> mapString = new HashMap<>();

        mapString.put("mapping", "sureOldPhone");
        mapString.put("userId", SharedPreferenceUtil.getIntData(UrlUtils.userId) + "");
        mapString.put("phone", etPhone.getText().toString());
        mapString.put("yzCode", etNumyanzheng.getText().toString());

        // All requests in this class send their parameter map as a single ciphertext value
        // produced by MyOkHttpUtils.stringToAscii, rather than as separate query parameters.
        String ciphertext = MyOkHttpUtils.stringToAscii(mapString);
        //ciphertext为每次接口的对应的加密的map集合
        String url = UrlUtils.url;
        OkHttpUtils.get()
                .url(url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("shi<<<", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Only code 1 counts as success; any other code shows the server's
                            // msg, and a malformed body is just printed.
                            if (jsonObject.getInt("code") == 1) {
                                openActivity(BindphoneokActivity.class);
                                finish();
                            } else {
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //获取验证码
    public void getYanzheng() {
        // Asks the server for a code for the phone in etPhone using the getCode mapping; the
        // codeState value is sent as a fixed string.
        Map<String, String> mapString = new HashMap<>();
        mapString.put("mapping", "getCode");
        mapString.put("phone", etPhone.getText().toString());
        mapString.put("codeState", "5");
        String ciphertext = MyOkHttpUtils.stringToAscii(mapString);
        //ciphertext为每次接口的对应的加密的map集合
        String url = UrlUtils.url;
        OkHttpUtils.get()
                .url(url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 tvYanzhengma.setEnabled(true);
                                 showShortToast("网络异常");
                             }

                             @Override
                             public void onResponse(String response) {
                                 // The reply's code is compared as the string "1" here, whereas
                                 // updatePhone compares an int through StateBean.
                                 ZhuceYanzhengBean zhuceYanzhengBean = new Gson().fromJson(response, ZhuceYanzhengBean.class);
                                 if (zhuceYanzhengBean.getCode().equals("1")) {
                                     yzCode = zhuceYanzhengBean.getYzCode();
                                     // The timer service starts only after a successful reply, so
                                     // the button stays disabled until the service's broadcasts
                                     // enable it again.
                                     startService(mCodeTimerServiceIntent);
                                 } else {
                                     tvYanzhengma.setEnabled(true);
                                     Toast.makeText(BindnewphoneActivity.this, zhuceYanzhengBean.getMsg(), Toast.LENGTH_SHORT).show();
                                 }
                             }
                         }
                );
    }

    /**
     * Reached only from tv_next after the local code match. It sends the boundNewPhone mapping
     * with the user id read as a string from preferences.
     */
    public void updatePhone() {
        Map<String, String> mapString = new HashMap<>();
        mapString.put("mapping", "boundNewPhone");
        mapString.put("userId", SharedPreferenceUtil.getStringData("userId"));
        mapString.put("phone", etPhone.getText().toString());
        mapString.put("yzCode", etNumyanzheng.getText().toString());
        String ciphertext = MyOkHttpUtils.stringToAscii(mapString);
        //ciphertext为每次接口的对应的加密的map集合
        String url = UrlUtils.url;
        OkHttpUtils.get()
                .url(url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {

                             }

                             @Override
                             public void onResponse(String response) {
                                 Log.e("shi<<<", response);
                                 StateBean stateBeanBean = new Gson().fromJson(response, StateBean.class);
                                 if (stateBeanBean.getCode() == 1) {
                                     // Saved before opening BindphoneokActivity, because that
                                     // screen reads "userPhone" in its onCreate to show the new
                                     // number.
                                     SharedPreferenceUtil.SaveData("userPhone",etPhone.getText().toString());
                                     openActivity(BindphoneokActivity.class);
                                     finish();
                                 } else {
                                     showTips(stateBeanBean.getMsg());
                                 }
                             }
                         }
                );
    }


    /**
     * One watcher serves both fields and rereads both on every change, no matter which field was
     * edited.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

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
            // Next is enabled only for a non-empty phone and a code of exactly four characters:
            // "1234" enables it, while "123" or "12345" leave it disabled with the light
            // background.
            if (!etPhone.getText().toString().equals("") &&
                    etNumyanzheng.getText().toString().length() == 4) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.button_shen);
            } else {
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.button_qian);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
