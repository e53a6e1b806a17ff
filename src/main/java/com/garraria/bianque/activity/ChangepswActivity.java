/*
 * Changes the logged-in user's password. The screen's phone field is disabled, and onResume fills
 * it from the stored "userPhone". The code button runs getCode with codeState "4", disables itself
 * and, on success, starts CodeTimerService; a receiver listening for the "forget" action then sets
 * the button's state and text. Next sends phone, code and new password through editpwd. The server
 * alone judges the code, since nothing is compared on the device. A reply with code 1 closes the
 * screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.service.CodeTimerService;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangepswActivity extends BaseActivity {
    /**
     * Used as the action of the timer service intent and as the receiver's filter, so this screen
     * reacts only to intents tagged "forget".
     */
    public static final String CODE = "forget";
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.im_phoneq)
    ImageView imPhoneq;
    /**
     * Bound as a TextView, not an EditText. onCreate disables it, and onResume sets its text.
     */
    @BindView(R.id.et_phone)
    TextView etPhone;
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
    @BindView(R.id.layout_psw)
    RelativeLayout layoutPsw;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 0 means the password is masked and 1 means it is shown; the im_xianshi click flips it along
     * with the transformation and icon.
     */
    int xianshi = 0;
    private Intent mCodeTimerServiceIntent;
    @Override
    int setLayout() {
        // Reuses the forget-password layout; onCreate overwrites the title text.
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        // mCodeTimerReceiver is a field initializer, so it already exists when onCreate runs, even
        // though it is declared at the end of the class.
        registerReceiver(mCodeTimerReceiver, filter);
        // The phone field has no watcher. Its clear icon and its part in the next-button check are
        // refreshed only when the code or password field changes.
        etPsw.addTextChangedListener(watcher);
        etNumyanzheng.addTextChangedListener(watcher);
        etPhone.setEnabled(false);
        tvTitle.setText("修改密码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so clearing the phone with im_phoneq lasts only until the screen
        // returns to the foreground.
        etPhone.setText(SharedPreferenceUtil.getStringData("userPhone"));
    }

    @OnClick({R.id.im_fanhui, R.id.im_numyanzhengq, R.id.im_pswq, R.id.im_xianshi, R.id.tv_next,R.id.tv_yanzhengma,R.id.im_phoneq})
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
            case R.id.im_pswq:
                etPsw.setText("");
                break;
            case R.id.tv_yanzhengma:
                // The button is disabled right after getCode is called, so repeated taps cannot
                // queue more requests. Every failure path in getCode re-enables it.
                if (!Utils.isPhoneNumber(etPhone.getText().toString())){
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }else {
                    getCode();
                    tvYanzhengma.setEnabled(false);
                }
                break;
            case R.id.im_xianshi:
                if (xianshi == 0) {
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    imXianshi.setImageResource(R.mipmap.liulan);
                    xianshi = 1;
                } else {
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    imXianshi.setImageResource(R.mipmap.buxianshi);
                    xianshi = 0;
                }
                break;
            case R.id.tv_next:
                // Fields are trimmed for the emptiness test, but the format check and editpwd use
                // the raw text.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || TextUtils.isEmpty(etNumyanzheng.getText().toString().trim()) ||
                        TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                    showShortToast("请将数据填写完整");
                } else {
                    if (!Utils.isPhoneNumber(etPhone.getText().toString())) {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        editpwd();
                    }
                }
                break;
        }
    }



    /**
     * Same request shape as the other screens, with mapping "editpwd". userId is read as an int
     * and concatenated onto "", so a stored 42 is sent as "42".
     */
    private void editpwd() {     //修改密码
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "editpwd");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("phone", etPhone.getText().toString());
        map.put("yzCode", etNumyanzheng.getText().toString());
        map.put("password", etPsw.getText().toString());

        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.i("修改密码", response);
                // JSONObject.getInt and getString throw JSONException when a key is missing. That
                // case, like unparseable text, ends in the catch and shows the network-error
                // toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // With code 1 the server's message is shown and the screen closes; any other
                    // code shows the message and keeps the form.
                    if (code == 1) {
                        showShortToast(jsonObject.getString("msg"));
                        finish();

                    }else {
                        showShortToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("网络异常");
                }
            }
        });
    }

    /**
     * Differs from the change-phone screen's request only in codeState "4". The reply is parsed as
     * a raw JSONObject rather than a bean.
     */
    private void getCode() {       //获取验证码
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "getCode");
        map.put("phone", etPhone.getText().toString());
        map.put("codeState", "4");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常");
                tvYanzhengma.setEnabled(true);
            }

            @Override
            public void onResponse(String response) {
                Log.i("验证码", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // On success the button stays disabled; after that only the timer
                        // broadcasts change it.
                        startService(mCodeTimerServiceIntent);
                        showShortToast(jsonObject.getString("msg"));
                    } else {
                        tvYanzhengma.setEnabled(true);
                        showShortToast(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("请重新获取验证码");
                    tvYanzhengma.setEnabled(true);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops the receiver registered in onCreate.
        stopService(mCodeTimerServiceIntent);
        unregisterReceiver(mCodeTimerReceiver);
    }


    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            // Next needs a non-empty phone, a code of exactly 4 characters and a password longer
            // than 7. For example, "abcdefg" (7) leaves it disabled and "abcdefgh" (8) enables it.
            if (!etPhone.getText().toString().equals("") && etNumyanzheng.getText().toString().length() == 4 && etPsw.getText().toString().length() > 7) {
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
     * Identical to the receiver on the change-phone screen. A missing "is_enable" extra disables
     * the button.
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
}
