/*
 * Drives the phone-and-password and third-party sign-in screen: two text watchers keep the login
 * button enabled only while the phone field holds exactly 11 characters and the password at least
 * 8, and onViewClicked routes every tap. Each login path first checks the stored isFirst flag and,
 * until the privacy dialog's agree button has set it, shows that dialog instead of signing in.
 * Password login and the QQ, WeChat and Weibo paths each send a map encoded by
 * MyOkHttpUtils.stringToAscii as one ciphertext GET parameter to UrlUtils.url. On code 1 they copy
 * the returned user info into SharedPreferenceUtil under user-prefixed keys and finish. The
 * third-party path relies on the type field being set before thirdLogin, and on onActivityResult
 * forwarding the platform's result to the share SDK.
 */
package com.garraria.bianque.activity;

import android.content.Context;
import android.content.Intent;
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

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.LoginBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.PhoneFormatCheckUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.im_guanbi)
    ImageView imGuanbi;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.im_phoneq)
    ImageView imPhoneq;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.im_xianshi)
    ImageView imXianshi;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.layout_weixin)
    RelativeLayout layoutWeixin;
    @BindView(R.id.layout_weibo)
    RelativeLayout layoutWeibo;
    @BindView(R.id.layout_qq)
    RelativeLayout layoutQq;
    @BindView(R.id.im_jinru)
    ImageView imJinru;
    @BindView(R.id.tv_jinru)
    TextView tvJinru;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;

    /**
     * Read in both asynchronous third-party callbacks to decide which id field gets the platform
     * uid and which value is saved as openId. It keeps its last value across attempts.
     */
    String type = "";//1为微信  2为qq  3为微博
    /**
     * Only the id matching type is filled per attempt, and onComplete resets all three to empty
     * first, so each thirdLogin request carries one non-empty id and two empty ones.
     */
    String weicha_id = "";//微信openerid
    String qqcode = "";//qqid
    String wbcode = "";//微博id
    int xianshi = 0;//1为可见0为不可见
    private String imei = "";
    /**
     * Read from JPush in onCreate and sent as registrationID with both login requests. It is sent
     * as read even when empty, while only a non-empty value is copied into RxSPTool.
     */
    private String registrationId;
    /**
     * Kept in a field so the second dialog's exit button can dismiss the first; each dialogs()
     * call replaces it with the newest dialog.
     */
    TDialog tDialog1;
    TDialog tDialog2;

    /**
     * Handles password edits: it tests the new password text from the callback against the phone
     * field's current text. It mirrors phonewatcher so the button state is right whichever field
     * changed last.
     */
    TextWatcher pswwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // For example, an 11-character phone with a 7-character password leaves the button
            // disabled and light; typing an eighth character enables it and switches to the darker
            // background. Only lengths are checked here, and the phone's format is checked on
            // click.
            if (charSequence.length() >= 8 && etPhone.getText().toString().length() == 11) {
                tvLogin.setBackgroundResource(R.drawable.button_shen);
                tvLogin.setEnabled(true);
            } else {
                tvLogin.setBackgroundResource(R.drawable.button_qian);
                tvLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listeners are added, since etPsw and etPhone stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        etPsw.addTextChangedListener(pswwatcher);
        // phonewatcher is declared below this method, but field initializers run at construction,
        // so it is already set here.
        etPhone.addTextChangedListener(phonewatcher);
        //读取SP里是否存在用户信息
        if (!"0".equals("" + SharedPreferenceUtil.getIntData(UrlUtils.userId))) {
            openActivity(MainActivity.class);
        }
        registrationId = JPushInterface.getRegistrationID(LoginActivity.this);
        if (!TextUtils.isEmpty(registrationId)) {
            RxSPTool.putString(LoginActivity.this, "registrationId", registrationId);
        }
        // The privacy dialog appears on every launch until its agree button stores isFirst as
        // true.
        if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
            dialogs();
        }
    }

    /**
     * Shows the clear icon only while the phone field has text, and repeats the password watcher's
     * enabling rule with the roles swapped.
     */
    TextWatcher phonewatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (etPhone.getText().toString().equals("")) {
                imPhoneq.setVisibility(View.INVISIBLE);
            } else {
                imPhoneq.setVisibility(View.VISIBLE);
            }
            if (etPhone.getText().toString().length() == 11 && etPsw.getText().toString().length() >= 8) {
                tvLogin.setBackgroundResource(R.drawable.button_shen);
                tvLogin.setEnabled(true);
            } else {
                tvLogin.setBackgroundResource(R.drawable.button_qian);
                tvLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * One click handler serves all bound views. The login case and the three third-party cases
     * share the same gate: when isFirst is not true they only show the privacy dialog, so the user
     * must tap again after agreeing.
     */
    @OnClick({R.id.im_guanbi, R.id.im_xianshi, R.id.tv_forget, R.id.tv_login, R.id.tv_register, R.id.im_phoneq,
            R.id.tv_jinru, R.id.im_jinru, R.id.layout_qq, R.id.layout_weixin, R.id.layout_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_guanbi://关闭
                finish();
                break;
            case R.id.im_xianshi://密码显示/隐藏
                // xianshi tracks the current state, so one icon toggles the field between plain
                // and masked text and swaps its own drawable to match.
                if (xianshi == 0) {
                    //显示密码
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imXianshi.setImageResource(R.mipmap.liulan);
                    xianshi = 1;
                } else {
                    //隐藏密码
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imXianshi.setImageResource(R.mipmap.buxianshi);
                    xianshi = 0;
                }
                break;
            case R.id.tv_forget://忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
                break;
            case R.id.tv_login://登录按钮
                // The enabled state only guarantees 11 phone characters and at least 8 password
                // characters, so isPhoneLegal checks the format before anything is sent.
                if (!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
                        dialogs();
                    } else {
                        login();
                    }
                }
                break;
            case R.id.tv_register://注册新用户
                // status "1" starts ordinary registration; the third-party path opens the same
                // activity with status "2".
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("status", "1"));
                break;
            case R.id.im_phoneq://清空输入的手机号码
                etPhone.setText("");
                break;
            case R.id.tv_jinru:
            case R.id.im_jinru:
                // Switches to Login2Activity and finishes this one, so going back does not return
                // to this instance.
                startActivity(new Intent(LoginActivity.this, Login2Activity.class));
                finish();
                break;
            case R.id.layout_qq://qq第三方登录
                if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
                    dialogs();
                } else {
                    // type must be set before thirdLogin, because onComplete and the server
                    // response read it later to pick the id to fill and the openId to save.
                    type = "2";
                    thirdLogin(this, SHARE_MEDIA.QQ);
                }
                break;
            case R.id.layout_weixin://微信第三方登录
                if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
                    dialogs();
                } else {
                    type = "1";
                    thirdLogin(this, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.layout_weibo://微博第三方登录
                if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
                    dialogs();
                } else {
                    type = "3";
                    thirdLogin(this, SHARE_MEDIA.SINA);
                }
                break;
        }
    }

    /**
     * 普通登录
     */
    private void login() {
        // Keys are server field names, and mapping selects the server operation. The whole map is
        // encoded into one ciphertext query parameter rather than sent as separate fields.
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "pwdLogin");//业务名称
        map.put("phone", etPhone.getText().toString());//电话号码
        // Only the password is trimmed; the phone is sent as typed, after isPhoneLegal accepted
        // it.
        map.put("password", etPsw.getText().toString().trim());//密码
        map.put("registrationID", registrationId);//极光id
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常");
            }

            @Override
            public void onResponse(String s) {
                Log.e("shi>>>", s);
                // The body is parsed straight into LoginBean. Code 1 means success; any other code
                // shows the server's msg and keeps this screen open.
                LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                if (bean.getCode() == 1) {
                    // These user-prefixed keys are the same ones the third-party success branch
                    // writes, so both sign-in paths leave the same stored layout.
                    SharedPreferenceUtil.SaveData("userSex", bean.getUserInfo().getSex());//性别
                    SharedPreferenceUtil.SaveData("userName", bean.getUserInfo().getNickame());//昵称
                    SharedPreferenceUtil.SaveData("userId", bean.getUserInfo().getUserId());
                    SharedPreferenceUtil.SaveData("userOrderNum", bean.getUserInfo().getMyOrderNum());
                    SharedPreferenceUtil.SaveData("userHeadPic", bean.getUserInfo().getHeadPic());//头像
                    SharedPreferenceUtil.SaveData("userBoundQQ", bean.getUserInfo().getBoundQQ());//是否绑定QQ
                    SharedPreferenceUtil.SaveData("userOpenPush", bean.getUserInfo().getOpenPush());
                    SharedPreferenceUtil.SaveData("userBoundWX", bean.getUserInfo().getBoundWX());//是否绑定微信
                    SharedPreferenceUtil.SaveData("userPhone", bean.getUserInfo().getPhone());//手机号
                    SharedPreferenceUtil.SaveData("userBoundWB", bean.getUserInfo().getBoundWB());//是否绑定微博
                    SharedPreferenceUtil.SaveData("userAskNum", bean.getUserInfo().getMyAskNum());
                    SharedPreferenceUtil.SaveData("userHaveNews", bean.getUserInfo().getHaveNews());
                    SharedPreferenceUtil.SaveData("userAge", bean.getUserInfo().getAge());//年龄
                    // The screen closes only after every user field has been saved.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 友盟第三方登录
     *
     * @param share_media 用户获取用户信息
     */
    private void thirdLogin(Context context, SHARE_MEDIA share_media) {
        //share_media：媒体平台 比如 sina qq wechat
        UMShareAPI.get(context).getPlatformInfo(this, share_media, new UMAuthListener() {
            //调起授权，成功调用onComplete(),失败调用onError(),取消调用onCancel()。
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调(可选)
                Log.i("三方", "获取开始");
            }

            // Runs once the platform returns the user profile. The profile goes under headPic,
            // nickName and sex, apart from the user-prefixed keys that only a successful server
            // login writes.
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //授权成功的回调
                //获取openid、name、iconurl 这些参数
                Map<String, String> info = new HashMap<>();
                weicha_id = "";
                qqcode = "";
                wbcode = "";
                // uid is taken as the platform id for all three platforms and becomes weicha_id,
                // qqcode or wbcode according to type.
                String openid = map.get("uid").toString();
                String headpic = map.get("iconurl").toString();
                String nickName = map.get("name").toString();
                String sex = map.get("gender").toString();
                SharedPreferenceUtil.SaveData("headPic", headpic);
                SharedPreferenceUtil.SaveData("nickName", nickName);
                SharedPreferenceUtil.SaveData("sex", sex);
                Log.i("三方", "openid=" + openid);
                // Example: after tapping QQ, type is "2", so qqcode gets the uid while weicha_id
                // and wbcode stay empty from the reset above, and one request is sent.
                if (type.equals("1")) {
                    weicha_id = openid;//微信id
                    thirdLoginPlatform();
                }
                if (type.equals("2")) {
                    qqcode = openid;//qq id
                    thirdLoginPlatform();
                }
                if (type.equals("3")) {
                    wbcode = openid;//微博id
                    thirdLoginPlatform();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failed authorization shows the SDK's message; a cancel only logs and leaves
                // the screen unchanged.
                showShortToast("授权失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.i("三方", "获取取消");
            }
        });
    }

    /**
     * 三方登录
     */
    private void thirdLoginPlatform() {
        // All three id keys are always sent, with only the one chosen by type non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "thirdLogin");//业务名称
        map.put("weicha_id", weicha_id);//微信id
        map.put("qqcode", qqcode);//qqid
        map.put("wbcode", wbcode);//微博id
        map.put("registrationID", registrationId);//极光id
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常");
            }

            @Override
            public void onResponse(String s) {
                Log.e("登录", s + "======" + weicha_id + "=========" + wbcode);
                try {
                    // The code is read from a plain JSONObject first, so only code 1 is mapped to
                    // LoginBean. A body that is not JSON lands in the catch and shows the
                    // network-error toast.
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {//已经存在
                        LoginBean bean = new Gson().fromJson(s, LoginBean.class);
                        SharedPreferenceUtil.SaveData("userSex", bean.getUserInfo().getSex());//性别
                        SharedPreferenceUtil.SaveData("userName", bean.getUserInfo().getNickame());//昵称
                        SharedPreferenceUtil.SaveData("userId", bean.getUserInfo().getUserId());
                        SharedPreferenceUtil.SaveData("userOrderNum", bean.getUserInfo().getMyOrderNum());
                        SharedPreferenceUtil.SaveData("userHeadPic", bean.getUserInfo().getHeadPic());//头像
                        SharedPreferenceUtil.SaveData("userBoundQQ", bean.getUserInfo().getBoundQQ());//是否绑定QQ
                        SharedPreferenceUtil.SaveData("userOpenPush", bean.getUserInfo().getOpenPush());
                        SharedPreferenceUtil.SaveData("userBoundWX", bean.getUserInfo().getBoundWX());//是否绑定微信
                        SharedPreferenceUtil.SaveData("userPhone", bean.getUserInfo().getPhone());//手机号
                        SharedPreferenceUtil.SaveData("userBoundWB", bean.getUserInfo().getBoundWB());//是否绑定微博
                        SharedPreferenceUtil.SaveData("userAskNum", bean.getUserInfo().getMyAskNum());
                        SharedPreferenceUtil.SaveData("userHaveNews", bean.getUserInfo().getHaveNews());
                        SharedPreferenceUtil.SaveData("userAge", bean.getUserInfo().getAge());//年龄
                        finish();
                        showShortToast(bean.getMsg());
                    } else if (code == 2) {//未绑定手机号码
                        // Code 2 opens RegisterActivity with status "2" and the platform type, and
                        // saves the matching platform id under openId; this screen stays open.
                        if (type.equals("1")) {
                            //1为微信登录
                            startActivity(new Intent(LoginActivity.this,
                                    RegisterActivity.class).putExtra("status", "2").putExtra("type", type));
                            SharedPreferenceUtil.SaveData("openId", weicha_id);
                        }
                        if (type.equals("2")) {
                            //2为QQ登录
                            startActivity(new Intent(LoginActivity.this,
                                    RegisterActivity.class).putExtra("status", "2").putExtra("type", type));
                            SharedPreferenceUtil.SaveData("openId", qqcode);
                        }
                        if (type.equals("3")) {
                            //3为微博登录
                            startActivity(new Intent(LoginActivity.this,
                                    RegisterActivity.class).putExtra("status", "2").putExtra("type", type));
                            SharedPreferenceUtil.SaveData("openId", wbcode);
                        }
                    } else {
                        // Any other code shows the server's msg.
                        showShortToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("网络异常");
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取调用第三方以后的返回值
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the privacy dialog, which taps outside cannot close. Agreeing is the only path that
     * stores isFirst as true, and disagreeing stacks the second dialog on top without closing this
     * one.
     */
    public void dialogs() {
        tDialog1 = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.zhengce_dialog)
                .setCancelableOutside(false)//弹框外是否可以点击消失
                .setScreenWidthAspect(this, 0.9f)//弹框宽度比屏幕宽度
                .setDimAmount(0.6f)//弹框背景透明度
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
                            case R.id.tv_xieyi://隐私协议
                                startActivity(new Intent(LoginActivity.this, XieYiActivity.class));
                                break;
                            case R.id.tv_tongyi://同意
                                // Stored before dismissing, so the next login tap passes the gate
                                // in onViewClicked; the tap that opened the dialog is not
                                // repeated.
                                SharedPreferenceUtil.SaveData("isFirst", true);
                                tDialog.dismiss();
                                break;
                            case R.id.tv_butongyi://不同意
                                dialogs2();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Second dialog, shown after disagreeing. 重新观看 closes only itself, revealing the first dialog
     * again. 退出 closes both through tDialog1 without saving isFirst, so the next login tap or
     * launch shows the first dialog again.
     */
    public void dialogs2() {
        tDialog2 = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.zhengce2_dialog)
                .setCancelableOutside(false)//弹框外是否可以点击消失
                .setScreenWidthAspect(this, 0.9f)//弹框宽度比屏幕宽度
                .setDimAmount(0.6f)//弹框背景透明度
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
                            case R.id.tv_chongxin://重新观看
                                tDialog.dismiss();
                                break;
                            case R.id.tv_tuichu://退出
                                tDialog1.dismiss();
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

}
