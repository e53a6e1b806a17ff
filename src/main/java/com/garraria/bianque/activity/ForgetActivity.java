/*
 * Resets a forgotten password in three server steps. The user enters a phone number and requests
 * an SMS code through getCode with codeState "3", then taps next. The input is checked locally,
 * sureCode asks the server whether the code matches, and only on code 1 does forgetPwd send the
 * phone, code and new password, closing the screen on success. After a code is sent,
 * CodeTimerService broadcasts with action "forget"; the receiver registered in onCreate copies its
 * enabled flag and text onto the code button, and onDestroy stops the service and unregisters the
 * receiver. One TextWatcher keeps the clear icons and the next button in step with the three
 * fields.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.service.CodeTimerService;
import com.garraria.bianque.utils.CheckChineseUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.PhoneFormatCheckUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {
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
    @BindView(R.id.im_pswq)
    ImageView imPswq;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.im_xianshi)
    ImageView imXianshi;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * 0 while the password is masked and 1 while it is shown; the eye icon toggles it.
     */
    int xianshi = 0;

    /**
     * Intent carrying action CODE, used both to start the countdown service and to stop it in
     * onDestroy.
     */
    private Intent mCodeTimerServiceIntent;
    /**
     * Action string shared by the service intent and the receiver's filter, so the receiver
     * matches the countdown broadcasts sent with it.
     */
    public static final String CODE = "forget";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mCodeTimerServiceIntent = new Intent(ForgetActivity.this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        //注册广播
        IntentFilter filter = new IntentFilter(CODE);
        // Registration here is paired with unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(mCodeTimerReceiver, filter);
        // One watcher serves all three fields because each change re-evaluates every field and the
        // next button together.
        etPhone.addTextChangedListener(watcher);
        etPsw.addTextChangedListener(watcher);
        etNumyanzheng.addTextChangedListener(watcher);

    }
    @Override
    int setLayout() {
        return R.layout.activity_forget;
    }

    @OnClick({R.id.im_fanhui, R.id.im_phoneq, R.id.im_pswq, R.id.im_numyanzhengq, R.id.tv_yanzhengma, R.id.im_xianshi,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_phoneq:
                etPhone.setText("");
                break;
            case R.id.im_pswq:
                etPsw.setText("");
                break;
            case R.id.im_xianshi:
                if (xianshi == 0) {
                    // HideReturnsTransformationMethod shows the password as plain text, and
                    // PasswordTransformationMethod masks it again.
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imXianshi.setImageResource(R.mipmap.liulan);
                    xianshi = 1;
                } else {
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imXianshi.setImageResource(R.mipmap.buxianshi);
                    xianshi = 0;
                }
                break;
            case R.id.im_numyanzhengq:   //验证码
                etNumyanzheng.setText("");
                break;
            case R.id.tv_yanzhengma:
                // The code request is gated by Utils.isPhoneNumber, while the next step uses
                // PhoneFormatCheckUtils.isPhoneLegal.
                if (!Utils.isPhoneNumber(etPhone.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getCode();
                }
                break;
                /**
                 * 下一步验证*/
            case R.id.tv_next:
                // Checks the trimmed text, so input the watcher accepts can still stop here; for
                // example, a code of four spaces enables the button but is empty after trim.
                if(TextUtils.isEmpty(etPhone.getText().toString().trim())||TextUtils.isEmpty(etNumyanzheng.getText().toString().trim())||TextUtils.isEmpty(etPsw.getText().toString().trim())){
                    showShortToast("请将数据填写完整");

                }else{
                    if(!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())){
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }else{
                        //密码不能为中文
                        if (CheckChineseUtils.haveChinese(etPsw.getText().toString().trim())){
                            showShortToast("密码格式不正确");
                        }else{
                            sureCode();  //验证码是不是正确的
                        }
                    }
                }

                break;
        }
    }

    /**
     * Sends the phone and the typed code under mapping "sureCode"; the password is not sent in
     * this step, and the server's msg is shown whether or not the code matches.
     */
    private void sureCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "sureCode");
        map.put("phone", etPhone.getText().toString());
        map.put("yzCode", etNumyanzheng.getText().toString());   //用户输入的验证码

        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showShortToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("验证",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // forgetPwd only queues its request, so this toast appears before
                                // the reset result arrives.
                                forgetPwd();  //验证码正确，进入忘记密码
                                showShortToast(jsonObject.getString("msg"));
                            }else{
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends phone, code and new password; success closes the activity without a toast, and a
     * rejected reset shows the server's msg.
     */
    private void forgetPwd() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "forgetPwd");
        map.put("phone", etPhone.getText().toString());
        map.put("yzCode", etNumyanzheng.getText().toString());
        map.put("password", etPsw.getText().toString());

        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showShortToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("忘记密码",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                finish();
                            }else{
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "getCode");
        map.put("phone", etPhone.getText().toString());
        map.put("codeState", "3");  //3 忘记密码


        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showShortToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("验证码",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // The button is disabled right away; from then on the service's
                                // broadcasts set its enabled state and text.
                                tvYanzhengma.setEnabled(false);
                                startService(mCodeTimerServiceIntent);
                                showShortToast(jsonObject.getString("msg"));
                            }else{
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 监听输入框改变
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!etPhone.getText().toString().equals("")) {
                imPhoneq.setVisibility(View.VISIBLE);
            } else {
                imPhoneq.setVisibility(View.INVISIBLE);
            }
            if (!etNumyanzheng.getText().toString().equals("")) {
                imNumyanzhengq.setVisibility(View.VISIBLE);
            } else {
                imNumyanzhengq.setVisibility(View.INVISIBLE);
            }
            if (!etPsw.getText().toString().equals("")) {
                imPswq.setVisibility(View.VISIBLE);
            } else {
                imPswq.setVisibility(View.INVISIBLE);
            }

            // Next is enabled only when the phone is non-empty, the code is exactly 4 characters
            // and the password has at least 8; for example, code "123" or the 7-character password
            // "abc1234" keeps it disabled with the light background.
            if (etPhone.getText().toString().equals("") || etNumyanzheng.getText().toString().length()!=4
                    || etPsw.getText().toString().length()<8) {
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.button_qian);
            } else {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.button_shen);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * 接收倒计时
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CODE.equals(action)) {
                // A missing "is_enable" extra counts as false, so the code button stays disabled.
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvYanzhengma.setEnabled(isEnable);
                tvYanzhengma.setText(message);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service ends the countdown when the screen closes, so no more broadcasts
        // target the receiver removed next.
        stopService(mCodeTimerServiceIntent);
        unregisterReceiver(mCodeTimerReceiver);
    }
}
