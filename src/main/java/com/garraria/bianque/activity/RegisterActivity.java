/*
 * Registers an account by phone number and SMS code. Tapping tv_yanzhengma runs getYanzheng, which
 * asks the server for a code, stores the returned yzCode and starts CodeTimerService. That
 * service's broadcasts on action CODE reach mCodeTimerReceiver, which sets the button's text and
 * enabled state. Tapping tv_next checks the typed code against yzCode, then either opens
 * SetpswActivity directly or, when the "status" extra is "2", runs existPhone, which leads to
 * boundPhone or SetpswActivity. Every request packs a map with a "mapping" key into one
 * "ciphertext" parameter sent to UrlUtils.url. A dialog must be accepted, which sets the "isFirst"
 * preference, before tv_next can proceed.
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

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.LoginBean;
import com.garraria.bianque.bean.ZhuceYanzhengBean;
import com.garraria.bianque.service.CodeTimerService;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.PhoneFormatCheckUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.vondear.rxtool.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//通过短信验证注册账户
public class RegisterActivity extends BaseActivity {
    @Override
    int setLayout() {
        return R.layout.activity_register;
    }
    /**
     * Serves as the action on the timer service intent, as the receiver's IntentFilter action and
     * as the check inside onReceive, so all three places depend on this one string.
     */
    public static final String CODE = "register";
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.im_phoneq)
    ImageView imPhoneq;
    @BindView(R.id.et_imyanzheng)
    EditText etImyanzheng;
    @BindView(R.id.im_imyanzhengq)
    ImageView imImyanzhengq;
    @BindView(R.id.im_yanzhengma)
    ImageView imYanzhengma;
    @BindView(R.id.et_numyanzheng)
    EditText etNumyanzheng;
    @BindView(R.id.im_numyanzhengq)
    ImageView imNumyanzhengq;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Kept as a field so onDestroy stops the same service intent that getYanzheng starts.
     */
    private Intent mCodeTimerServiceIntent;
    /**
     * Sent unchanged by boundPhone. tv_next fills the one matching the intent's "type" extra ("1",
     * "2" or "3") from the "openId" preference and leaves the others empty.
     */
    String weicha_id = "";
    String qqcode = "";
    String wbcode = "";
    /**
     * Code returned by the server in getYanzheng and compared with the typed code in tv_next. It
     * is null until the first response and is set to "" when the server reports failure.
     */
    String yzCode;
    /**
     * tDialog1 is held so the exit button of the second dialog can dismiss the first dialog as
     * well.
     */
    TDialog tDialog1, tDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners are added, because the view fields are null until bound.
        ButterKnife.bind(this);
        // One watcher serves all three fields. It recomputes every state from the current texts,
        // so it does not matter which field changed.
        etPhone.addTextChangedListener(watcher);
        etImyanzheng.addTextChangedListener(watcher);
        etNumyanzheng.addTextChangedListener(watcher);
        mCodeTimerServiceIntent = new Intent(RegisterActivity.this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        //注册广播
        IntentFilter filter = new IntentFilter(CODE);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives for exactly this
        // activity's lifetime.
        registerReceiver(mCodeTimerReceiver, filter);
        // A registration id already saved in RxSPTool wins over a fresh JPush lookup. boundPhone
        // later sends this value as "registrationID".
        if (!TextUtils.isEmpty(RxSPTool.getString(RegisterActivity.this, "registrationId"))) {
            registrationId = RxSPTool.getString(RegisterActivity.this, "registrationId");
        } else {
            registrationId = JPushInterface.getRegistrationID(RegisterActivity.this);
        }
        // The dialog keeps appearing on each creation until its accept button stores isFirst =
        // true.
        if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
            dialogs();
        }
    }

    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CODE.equals(action)) {
                // A missing "is_enable" extra defaults to false, which leaves the code button
                // disabled.
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvYanzhengma.setEnabled(isEnable);
                tvYanzhengma.setText(message);
            }
        }
    };

    @OnClick({R.id.im_fanhui, R.id.im_imyanzhengq, R.id.im_yanzhengma, R.id.im_phoneq, R.id.im_numyanzhengq, R.id.tv_yanzhengma, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_imyanzhengq:
                etImyanzheng.setText("");
                break;
            case R.id.im_yanzhengma:
                Toast.makeText(RegisterActivity.this, "图片验证码", Toast.LENGTH_SHORT).show();
                break;
            case R.id.im_phoneq:
                etPhone.setText("");
                break;
            case R.id.im_numyanzhengq:
                etNumyanzheng.setText("");
                break;
            case R.id.tv_yanzhengma:
                // The phone format is validated before any code request, so an invalid number
                // never reaches getYanzheng.
                if (!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The codeState sent to the server depends only on the "status" extra: "2"
                    // sends "6", and any other value sends "2". It is stored in the field first
                    // because getYanzheng reads it from there.
                    if (getIntent().getStringExtra("status").equals("2")) {
                        codeState = "6";
                        getYanzheng();
                    } else {
                        codeState = "2";
                        getYanzheng();
                    }
                }
                break;
            case R.id.tv_next:
                if (!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The code is checked only locally against yzCode. If the request failed,
                    // yzCode is "", so an empty input would match it, but the watcher keeps
                    // tv_next disabled unless the code is 4 characters long.
                    if (!etNumyanzheng.getText().toString().equals(yzCode)) {
                        Toast.makeText(RegisterActivity.this, "验证码不正确，请重新输入", Toast.LENGTH_SHORT).show();
                    } else {
                        // Checked again here so that a user who exited the dialog without
                        // accepting is shown it again instead of proceeding.
                        if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
                            dialogs();
                        } else {
                            // For status "2", the openId from preferences goes into the field
                            // chosen by type before existPhone sends the phone to the server.
                            if (getIntent().getStringExtra("status").equals("2")) {
                                type = getIntent().getStringExtra("type");
                                if (type.equals("1")) {
                                    weicha_id = SharedPreferenceUtil.getStringData("openId");
                                }
                                if (type.equals("2")) {
                                    qqcode = SharedPreferenceUtil.getStringData("openId");
                                }
                                if (type.equals("3")) {
                                    wbcode = SharedPreferenceUtil.getStringData("openId");
                                }
                                existPhone();
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, SetpswActivity.class);
                                intent.putExtra("phone", etPhone.getText().toString());
                                // On this path SetpswActivity receives an empty type, while
                                // existPhone passes on the intent's type.
                                intent.putExtra("type", "");
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks the server whether the phone exists. A response with code 1 leads to boundPhone; any
     * other code opens SetpswActivity with the phone and type. Malformed JSON is only printed to
     * the log, so the screen stays unchanged.
     */
    private void existPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "existPhone");
        map.put("phone", etPhone.getText().toString());
        // The whole parameter map, including the "mapping" key that selects the server operation,
        // is converted into the single ciphertext value sent as the query parameter.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(RegisterActivity.this, "网络连接错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                boundPhone();
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, SetpswActivity.class);
                                intent.putExtra("phone", etPhone.getText().toString());
                                intent.putExtra("type", type);
                                startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds the phone to the account identified by weicha_id, qqcode or wbcode. Password,
     * nickname, head picture and sex go out empty, and source and channel are sent as fixed
     * values.
     */
    private void boundPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "boundPhone");
        map.put("weicha_id", weicha_id);
        map.put("qqcode", qqcode);
        map.put("wbcode", wbcode);
        map.put("phone", etPhone.getText().toString());
        map.put("password", "");
        map.put("registrationID", registrationId);
        map.put("nickName", "");
        map.put("headPic", "");
        map.put("sex", "");
        map.put("source", "106");
        map.put("channel", "127");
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
                        Log.i("第三方登录绑定手机号", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On code 1 the same response is parsed again as LoginBean. Each user
                            // field is saved to preferences before MainActivity opens. The
                            // server's msg is shown as a toast on both branches.
                            if (jsonObject.getInt("code") == 1) {
                                LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                                SharedPreferenceUtil.SaveData("userSex", bean.getUserInfo().getSex());
                                SharedPreferenceUtil.SaveData("userName", bean.getUserInfo().getNickame());
                                SharedPreferenceUtil.SaveData("userId", bean.getUserInfo().getUserId());
                                SharedPreferenceUtil.SaveData("userOrderNum", bean.getUserInfo().getMyOrderNum());
                                SharedPreferenceUtil.SaveData("userHeadPic", bean.getUserInfo().getHeadPic());
                                SharedPreferenceUtil.SaveData("userBoundQQ", bean.getUserInfo().getBoundQQ());
                                SharedPreferenceUtil.SaveData("userOpenPush", bean.getUserInfo().getOpenPush());
                                SharedPreferenceUtil.SaveData("userBoundWX", bean.getUserInfo().getBoundWX());
                                SharedPreferenceUtil.SaveData("userPhone", bean.getUserInfo().getPhone());
                                SharedPreferenceUtil.SaveData("userBoundWB", bean.getUserInfo().getBoundWB());
                                SharedPreferenceUtil.SaveData("userAskNum", bean.getUserInfo().getMyAskNum());
                                SharedPreferenceUtil.SaveData("userHaveNews", bean.getUserInfo().getHaveNews());
                                SharedPreferenceUtil.SaveData("userAge", bean.getUserInfo().getAge());
                                openActivity(MainActivity.class);
                                Toast.makeText(RegisterActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RegisterActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Written by onViewClicked immediately before getYanzheng and read only when that method
     * builds its map.
     */
    private String codeState = "";

    /**
     * Requests an SMS code for the current phone with the current codeState. On success it
     * disables the button and starts the countdown service; on failure it shows the server
     * message.
     */
    public void getYanzheng() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "getCode");
        map.put("phone", etPhone.getText().toString());
        map.put("codeState", codeState);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(RegisterActivity.this, "网络连接错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The code is compared as the string "1" here, while the other two
                        // requests read it with getInt.
                        ZhuceYanzhengBean bean = new Gson().fromJson(response, ZhuceYanzhengBean.class);
                        if (bean.getCode().equals("1")) {
                            // Disabling the button right away prevents a second request before the
                            // service's first broadcast takes over the enabled state.
                            tvYanzhengma.setEnabled(false);
                            // Calling startService again on the same intent delivers a new start
                            // request to the already-running service instead of creating a second
                            // one.
                            startService(mCodeTimerServiceIntent);
                            yzCode = bean.getYzCode();
                        } else {
                            Toast.makeText(RegisterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            yzCode = "";
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭验证码计时服务
        stopService(mCodeTimerServiceIntent);
        //注销广播
        unregisterReceiver(mCodeTimerReceiver);
    }

    /**
     * Filled in onCreate and read only by boundPhone.
     */
    private String registrationId;

    /**
     * Shows the first dialog, which cannot be dismissed by tapping outside it. tv_xieyi opens
     * XieYiActivity with the dialog left open, tv_tongyi saves isFirst = true and closes the
     * dialog, and tv_butongyi opens dialogs2 on top of it.
     */
    public void dialogs() {
        tDialog1 = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.zhengce_dialog)
                .setCancelableOutside(false)
                .setScreenWidthAspect(this, 0.9f)
                .setDimAmount(0.6f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .addOnClickListener(R.id.tv_xieyi, R.id.tv_tongyi, R.id.tv_butongyi)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_xieyi:
                                startActivity(new Intent(RegisterActivity.this, XieYiActivity.class));
                                break;
                            case R.id.tv_tongyi:
                                SharedPreferenceUtil.SaveData("isFirst", true);
                                tDialog.dismiss();
                                break;
                            case R.id.tv_butongyi:
                                dialogs2();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows the second dialog on top of the first. tv_chongxin closes only this dialog and returns
     * to the first. tv_tuichu closes both without saving isFirst, so the next tv_next tap or
     * activity creation shows the first dialog again.
     */
    public void dialogs2() {
        tDialog2 = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.zhengce2_dialog)
                .setCancelableOutside(false)
                .setScreenWidthAspect(this, 0.9f)
                .setDimAmount(0.6f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .addOnClickListener(R.id.tv_chongxin, R.id.tv_tuichu)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_chongxin:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_tuichu:
                                // Relies on tDialog1 having been assigned, which holds because
                                // dialogs2 is opened only from within the first dialog.
                                tDialog1.dismiss();
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    private String type;
    /**
     * Each clear icon is visible only while its field has text.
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
            if (etImyanzheng.getText().toString().equals("")) {
                imImyanzhengq.setVisibility(View.INVISIBLE);
            } else {
                imImyanzhengq.setVisibility(View.VISIBLE);
            }
            if (etNumyanzheng.getText().toString().equals("")) {
                imNumyanzhengq.setVisibility(View.INVISIBLE);
            } else {
                imNumyanzhengq.setVisibility(View.VISIBLE);
            }
            // Only lengths are checked here; the phone format is validated on click. For example,
            // an 11-digit phone with a 4-digit code enables the button, while a 10-digit phone or
            // a 5-digit code disables it and switches to the button_qian background.
            if (etPhone.getText().toString().length() == 11 && etNumyanzheng.getText().toString().length() == 4) {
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
}
