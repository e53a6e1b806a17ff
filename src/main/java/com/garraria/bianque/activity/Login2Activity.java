/*
 * Runs a login screen that signs a user in with a phone number and an SMS code, or through a
 * WeChat, QQ or Weibo account. Two text watchers keep the login button enabled only while both
 * fields pass a length rule. Requesting a code starts CodeTimerService. Its broadcasts, caught by
 * a receiver registered in onCreate and unregistered in onDestroy, drive the code button's text
 * and enabled state. Each login path first checks the "isFirst" preference, which only the policy
 * dialog's accept button sets, and shows that dialog again until it is accepted. Every request
 * packs its parameters into one "ciphertext" value sent to UrlUtils.url, and a successful login
 * copies the returned profile into SharedPreferenceUtil under "user*" keys.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.Login2Bean;
import com.garraria.bianque.bean.LoginBean;
import com.garraria.bianque.bean.LoginYanzhengBean;
import com.garraria.bianque.service.CodeTimerService;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.PhoneFormatCheckUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.Utils;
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

public class Login2Activity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.im_phoneq)
    ImageView imPhoneq;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.im_yanzhengq)
    ImageView imYanzhengq;
    @BindView(R.id.tv_getyanzhengma)
    TextView tvGetyanzhengma;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.layout_weixin)
    RelativeLayout layoutWeixin;
    @BindView(R.id.layout_weibo)
    RelativeLayout layoutWeibo;
    @BindView(R.id.layout_qq)
    RelativeLayout layoutQq;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.im_jinru)
    ImageView imJinru;
    @BindView(R.id.im_guanbi)
    ImageView imGuanbi;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_jinru)
    TextView tvJinru;

    /**
     * Built once in onCreate and reused: getYanzheng starts the countdown service with it and
     * onDestroy stops the same service with it.
     */
    private Intent mCodeTimerServiceIntent;

    /**
     * Serves as both the service intent's action and the receiver's filter action, so the receiver
     * only reacts to broadcasts that carry this action.
     */
    public static  final  String CODE="login";

    /**
     * Holds the code returned by a successful getCode response; the login request sends whatever
     * the user typed in etPsw, not this value.
     */
    String yzCode;

    /**
     * Platform tag set just before thirdLogin: "1" WeChat, "2" QQ, "3" Weibo. The asynchronous
     * callbacks read it to pick the id field and the register extra, so it must be assigned before
     * the call.
     */
    String type = "";
    /**
     * These three ids are all sent on every third-party login; onComplete clears them first, so
     * only the current platform's id is non-empty.
     */
    String weicha_id = "";
    String qqcode = "";
    String wbcode = "";
    /**
     * Sent with every login request; taken from the RxSPTool cache when present, otherwise from
     * the push SDK.
     */
    private String registrationId;
    /**
     * Kept as a field so dialogs2's exit button can also close the policy dialog beneath it.
     */
    TDialog tDialog1;
    TDialog tDialog2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are null until bound, so binding must come before the watchers are attached to
        // etPsw and etPhone.
        ButterKnife.bind(this);
        etPsw.addTextChangedListener(ywatcher);
        etPhone.addTextChangedListener(pwatcher);

        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or the unregister throws.
        registerReceiver(mCodeTimerReceiver, filter);
        // A cached non-empty id takes priority; the push SDK is only asked when the cache is
        // missing or empty.
        if(!TextUtils.isEmpty( RxSPTool.getString(this,"registrationId"))){
           registrationId= RxSPTool.getString(this, "registrationId");
        }else{
            registrationId = JPushInterface.getRegistrationID(this);
        }
        boolean isFirst = SharedPreferenceUtil.getBooleanData("isFirst");
        // While the policy has not been accepted, the policy dialog opens every time this screen
        // is created.
        if(!isFirst){
            dialogs();
        }

    }
    /**
     * Phone watcher: shows the clear icon when the field has text and recomputes the login button
     * state. Both watchers apply the same rule, so whichever field changes last decides the
     * result.
     */
    TextWatcher pwatcher = new TextWatcher() {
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
            // Checks length only. Example: phone "13800000000" (11 chars) with code "1234" (4
            // chars) enables the button; code "123" disables it. The click handler checks the
            // number's format again with Utils.isPhoneNumber.
            if (etPhone.getText().toString().length() == 11 && etPsw.getText().toString().length() > 3) {
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundResource(R.drawable.button_shen);
            } else {
                tvLogin.setEnabled(false);
                tvLogin.setBackgroundResource(R.drawable.button_qian);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Code-field watcher: mirrors pwatcher but toggles the code field's clear icon.
     */
    TextWatcher ywatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!etPsw.getText().toString().equals("")) {
                imYanzhengq.setVisibility(View.VISIBLE);
            } else {

                imYanzhengq.setVisibility(View.INVISIBLE);

            }
            // The same enable rule as in pwatcher; a change to either threshold must be made in
            // both watchers.
            if (etPhone.getText().toString().length() == 11 && etPsw.getText().toString().length() > 3) {
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundResource(R.drawable.button_shen);
            } else {
                tvLogin.setEnabled(false);
                tvLogin.setBackgroundResource(R.drawable.button_qian);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Supplies BaseActivity's hook with this screen's layout resource.
     */
    @Override
    int setLayout() {
        return R.layout.activity_login2;
    }

    /**
     * One handler for every clickable view; each case is selected by the clicked view's id.
     */
    @OnClick({R.id.im_guanbi, R.id.im_jinru, R.id.im_phoneq, R.id.tv_getyanzhengma, R.id.im_yanzhengq, R.id.tv_login, R.id.layout_weixin, R.id.layout_weibo, R.id.layout_qq, R.id.tv_register,R.id.tv_jinru})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_guanbi:
                finish();
                break;
            // This case and tv_jinru behave the same: open LoginActivity and finish this screen,
            // so Back does not return here.
            case R.id.im_jinru:
                Intent inent = new Intent(this, LoginActivity.class);
                startActivity(inent);
                finish();
                break;
            case R.id.im_phoneq:
                etPhone.setText("");
                break;
            case R.id.tv_getyanzhengma:
                // The code request is checked by PhoneFormatCheckUtils, while the login button
                // uses Utils.isPhoneNumber, so the two buttons may accept different numbers.
                if (!PhoneFormatCheckUtils.isPhoneLegal(etPhone.getText().toString())) {
                    Toast.makeText(Login2Activity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getYanzheng();
                }


                break;
            case R.id.im_yanzhengq:
                etPsw.setText("");
                break;
            case R.id.tv_login:
                if(!Utils.isPhoneNumber(etPhone.getText().toString())){
                    Toast.makeText(Login2Activity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Policy gate: until "isFirst" is true, a tap only reopens the policy dialog and
                // sends nothing.
                boolean isFirst = SharedPreferenceUtil.getBooleanData("isFirst");
                if(!isFirst){
                    dialogs();
                }else{
                    login();
                }

                break;
            case R.id.tv_register:
                // status "1" marks a plain registration; the third-party flow opens the same
                // screen with status "2" plus a type.
                Intent register =new Intent(Login2Activity.this,RegisterActivity.class).putExtra("status","1");
                startActivity(register);
                break;
            case R.id.layout_weixin:
                boolean isFirst1 = SharedPreferenceUtil.getBooleanData("isFirst");
                if(!isFirst1){
                    dialogs();
                }else{
                    // type is set before thirdLogin because its callbacks arrive later and read
                    // the field then.
                    type = "1";
                    thirdLogin(Login2Activity.this, SHARE_MEDIA.WEIXIN);
                }

                break;
            case R.id.layout_weibo:
                boolean isFirst2 = SharedPreferenceUtil.getBooleanData("isFirst");
                if(!isFirst2){
                    dialogs();
                }else{
                    type = "3";
                    thirdLogin(Login2Activity.this, SHARE_MEDIA.SINA);
                }

                break;
            case R.id.tv_jinru:
                 Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.layout_qq:
                boolean isFirst3 = SharedPreferenceUtil.getBooleanData("isFirst");
                if(!isFirst3){
                    dialogs();
                }else{
                    type = "2";
                    thirdLogin(Login2Activity.this, SHARE_MEDIA.QQ);
                }


                break;
        }
    }
    /**
     * Sends a "codeLogin" request with the phone, the typed code and registrationId. On code 1 it
     * stores the profile and finishes this screen without opening another one; on any other code
     * it shows the server's msg.
     */
    private void login() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mapping", "codeLogin");
        map.put("phone", etPhone.getText().toString());
        // Only the code is trimmed; the phone is sent exactly as typed.
        map.put("yzCode", etPsw.getText().toString().trim());
        map.put("registrationID",registrationId);
        // The whole map becomes a single ciphertext parameter; the "mapping" entry tells the
        // server which operation to run.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常");
            }
            @Override
            public void onResponse(String response) {
                Log.e("shi>>>", response);
                Login2Bean bean = new Gson().fromJson(response, Login2Bean.class);
                // Here the code is compared as an int, whereas getYanzheng compares its bean's
                // code as the string "1".
                if (bean.getCode()==1) {
                    tvTishi.setVisibility(View.GONE);
                    // This key set matches the one written by thirdLoginPlatform, so both login
                    // paths leave the same stored profile.
                    SharedPreferenceUtil.SaveData("userSex",bean.getUserInfo().getSex());
                    SharedPreferenceUtil.SaveData("userName",bean.getUserInfo().getNickame());
                    SharedPreferenceUtil.SaveData("userId",bean.getUserInfo().getUserId());
                    SharedPreferenceUtil.SaveData("userOrderNum",bean.getUserInfo().getMyOrderNum());
                    SharedPreferenceUtil.SaveData("userHeadPic",bean.getUserInfo().getHeadPic());
                    SharedPreferenceUtil.SaveData("userBoundQQ",bean.getUserInfo().getBoundQQ());
                    SharedPreferenceUtil.SaveData("userOpenPush",bean.getUserInfo().getOpenPush());
                    SharedPreferenceUtil.SaveData("userBoundWX",bean.getUserInfo().getBoundWX());
                    SharedPreferenceUtil.SaveData("userPhone",bean.getUserInfo().getPhone());
                    SharedPreferenceUtil.SaveData("userBoundWB",bean.getUserInfo().getBoundWB());
                    SharedPreferenceUtil.SaveData("userAskNum",bean.getUserInfo().getMyAskNum());
                    SharedPreferenceUtil.SaveData("userHaveNews",bean.getUserInfo().getHaveNews());
                    SharedPreferenceUtil.SaveData("userAge",bean.getUserInfo().getAge());
                    finish();
                } else {
                    Toast.makeText(Login2Activity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Requests an SMS code for the typed phone with codeState "1". On success it locks the button
     * and starts the countdown; otherwise it shows the server's msg in tvTishi.
     */
    public void getYanzheng() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mapping", "getCode");
        map.put("phone", etPhone.getText().toString());
        map.put("codeState", "1");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {
                        LoginYanzhengBean bean = new Gson().fromJson(s, LoginYanzhengBean.class);
                        if (bean.getCode().equals("1")) {
                            tvTishi.setVisibility(View.GONE);
                            // Disabled right away so the button cannot be tapped again before the
                            // service's first broadcast; after that the broadcasts' is_enable
                            // value controls it.
                            tvGetyanzhengma.setEnabled(false);
                            startService(mCodeTimerServiceIntent);
                            yzCode = bean.getYzCode();
                        } else {
                            tvTishi.setText("" + bean.getMsg());
                            tvTishi.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }
    /**
     * Each countdown broadcast carries "is_enable" and "message"; when is_enable is missing it
     * defaults to false, which keeps the button disabled.
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //For Codetimer
            if (CODE.equals(action)) {
                boolean is_enable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvGetyanzhengma.setEnabled(is_enable);
                tvGetyanzhengma.setText(message);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service here keeps the countdown from running after the screen is gone.
        stopService(mCodeTimerServiceIntent);
        unregisterReceiver(mCodeTimerReceiver);
    }
    /**
     * Asks the social SDK for the user's profile on the given platform. On completion it saves the
     * avatar, name and gender, takes "uid" as the open id and calls thirdLoginPlatform. Errors
     * show a toast; a cancel is only logged.
     */
    private void thirdLogin(Context context, SHARE_MEDIA platform) {
        UMShareAPI.get(context).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.i("三方", "获取开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                showShortToast("授权成功");
                // Clearing all three ids first matters when platforms are tried one after another.
                // For example, after a WeChat try followed by a QQ try, weicha_id would otherwise
                // still be sent.
                weicha_id = "";
                qqcode = "";
                wbcode = "";
                String   openId = data.get("uid").toString();
                // Saved under "headPic", "nickName" and "sex", keys separate from the "user*" keys
                // written after a server login.
                SharedPreferenceUtil.SaveData("headPic", data.get("iconurl"));
                SharedPreferenceUtil.SaveData("nickName", data.get("name"));
                SharedPreferenceUtil.SaveData("sex", data.get("gender"));
                Log.i("三方", "openid=" + openId);
                if (type.equals("1")) {
                    weicha_id = openId;
                    thirdLoginPlatform();
                }

                if (type.equals("2")) {
                    qqcode = openId;
                    thirdLoginPlatform();
                }
                if (type.equals("3")) {
                    wbcode = openId;
                    thirdLoginPlatform();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showShortToast("授权失败" + t.getMessage());

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.i("三方", "获取取消");
            }
        });
    }

    /**
     * Sends a "thirdLogin" request with the three platform ids. Code 1 stores the profile and
     * opens MainActivity without finishing this screen. Code 2 opens registration with status "2"
     * and the platform type and saves the open id. Any other code shows msg in tvTishi.
     */
    private void thirdLoginPlatform() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mapping", "thirdLogin");
        map.put("weicha_id", weicha_id);
        map.put("qqcode", qqcode);
        map.put("wbcode", wbcode);
        map.put("registrationID", registrationId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read from raw JSON first because only code 1 is mapped into
                    // LoginBean; codes 2 and above need only "code" and "msg".
                    int code = jsonObject.getInt("code");
                    if(code==1){
                        tvTishi.setVisibility(View.GONE);
                        LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                        SharedPreferenceUtil.SaveData("userSex",bean.getUserInfo().getSex());
                        SharedPreferenceUtil.SaveData("userName",bean.getUserInfo().getNickame());
                        SharedPreferenceUtil.SaveData("userId",bean.getUserInfo().getUserId());
                        SharedPreferenceUtil.SaveData("userOrderNum",bean.getUserInfo().getMyOrderNum());
                        SharedPreferenceUtil.SaveData("userHeadPic",bean.getUserInfo().getHeadPic());
                        SharedPreferenceUtil.SaveData("userBoundQQ",bean.getUserInfo().getBoundQQ());
                        SharedPreferenceUtil.SaveData("userOpenPush",bean.getUserInfo().getOpenPush());
                        SharedPreferenceUtil.SaveData("userBoundWX",bean.getUserInfo().getBoundWX());
                        SharedPreferenceUtil.SaveData("userPhone",bean.getUserInfo().getPhone());
                        SharedPreferenceUtil.SaveData("userBoundWB",bean.getUserInfo().getBoundWB());
                        SharedPreferenceUtil.SaveData("userAskNum",bean.getUserInfo().getMyAskNum());
                        SharedPreferenceUtil.SaveData("userHaveNews",bean.getUserInfo().getHaveNews());
                        SharedPreferenceUtil.SaveData("userAge",bean.getUserInfo().getAge());
                        Toast.makeText(Login2Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent =new Intent(Login2Activity.this, MainActivity.class);
                        startActivity(intent);
                    }else if(code==2){
                        tvTishi.setVisibility(View.GONE);
                        // The three branches differ only in which id is stored under "openId"; the
                        // open id is saved after the register screen has been started.
                        if (type.equals("1")) {
                            Intent intent = new Intent(Login2Activity.this, RegisterActivity.class).putExtra("status","2").putExtra("type",type);
                            startActivity(intent);
                            SharedPreferenceUtil.SaveData("openId",weicha_id);
                        }

                        if (type.equals("2")) {
                            Intent intent = new Intent(Login2Activity.this, RegisterActivity.class).putExtra("status","2").putExtra("type",type);
                            startActivity(intent);
                            SharedPreferenceUtil.SaveData("openId",qqcode);
                        }
                        if (type.equals("3")) {
                            Intent intent = new Intent(Login2Activity.this, RegisterActivity.class).putExtra("status","2").putExtra("type",type);
                            startActivity(intent);
                            SharedPreferenceUtil.SaveData("openId",wbcode);
                        }
                    }else{
                        tvTishi.setText(jsonObject.getString("msg"));
                        tvTishi.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Shows the policy dialog at 90% of screen width, dimmed 0.6, and not closable by tapping
     * outside. Agreement link: opens XieYiActivity and leaves the dialog up. Decline: stacks
     * dialogs2 on top. Accept: the only place that sets "isFirst" to true.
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
                                Intent intent = new Intent(Login2Activity.this, XieYiActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.tv_butongyi:

                                dialogs2();
                                break;
                            case R.id.tv_tongyi:
                                // Once this is saved, the login, WeChat, Weibo and QQ buttons go
                                // straight to their requests, and onCreate no longer shows the
                                // dialog.
                                SharedPreferenceUtil.SaveData("isFirst", true);
                                tDialog.dismiss();
                                break;
                        }
                    }

                })
                .create()
                .show();

    }

    /**
     * Confirmation shown after a decline. "Retry" closes only this dialog and returns to the
     * policy dialog. "Exit" closes both dialogs but leaves the activity open with "isFirst" still
     * unset.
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
                                // tDialog1 refers to the dialog created by the latest dialogs()
                                // call, since each call overwrites the field.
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
