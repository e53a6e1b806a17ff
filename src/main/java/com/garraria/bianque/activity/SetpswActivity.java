/*
 * Lets a user set a password twice and then either registers a new phone account or binds a phone
 * number to a third-party login. Two text watchers enable the submit button only while both
 * trimmed fields have at least 8 characters. On submit, the fields are checked for Chinese
 * characters and for a match, and the intent's type extra picks the path. An empty type calls
 * register directly. Any other type requests storage permission, downloads the saved head picture
 * on a worker thread into the shared file field, then the main-thread handler uploads it and
 * passes the returned URL to boundPhone.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.bean.LoginBean;
import com.garraria.bianque.bean.RegisterBean;
import com.garraria.bianque.utils.CheckChineseUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.UtilBox;
import com.garraria.bianque.utils.per.EasyPermission;
import com.garraria.bianque.utils.per.GrantResult;
import com.garraria.bianque.utils.per.NextAction;
import com.garraria.bianque.utils.per.NextActionType;
import com.garraria.bianque.utils.per.PermissionRequestListener;
import com.garraria.bianque.utils.per.RequestPermissionRationalListener;
import com.vondear.rxtool.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑密码
 */

public class SetpswActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.im_pswq1)
    ImageView imPswq1;
    @BindView(R.id.et_psw1)
    EditText etPsw1;
    @BindView(R.id.im_pswx1)
    ImageView imPswx1;
    @BindView(R.id.im_pswq2)
    ImageView imPswq2;
    @BindView(R.id.et_psw2)
    EditText etPsw2;
    @BindView(R.id.im_pswx2)
    ImageView imPswx2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Phone number passed in by the caller; sent unchanged in both the register and the boundPhone
     * requests.
     */
    String phone;
    /**
     * Login kind from the intent: "" means plain registration, "1", "2" and "3" pick which
     * third-party id field receives the stored openId.
     */
    private String type;
    /**
     * Visibility toggles for the two password fields: 0 means masked, 1 means shown as plain text;
     * flipped in onViewClicked.
     */
    int psw1 = 0;
    int psw2 = 0;
    /**
     * At most one of these three ids gets the stored openId, chosen by type; the other two stay ""
     * and are sent empty by boundPhone.
     */
    String weicha_id = "";
    String qqcode = "";
    String wbcode = "";
    private String third_sex = "";
    /**
     * Push registration id reported to the server on both register and boundPhone.
     */
    private String registrationId;


    @Override
    int setLayout() {
        return R.layout.activity_setpsw;
    }

    /**
     * Reads the intent extras, fills the matching third-party id, attaches the watchers and
     * resolves the push id before any button can be used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        // The intent must carry a "type" extra, because equals is called on it directly and every
        // later branch depends on it.
        if (type.equals("1")) {
            weicha_id = SharedPreferenceUtil.getStringData("openId");
        }
        if (type.equals("2")) {
            qqcode = SharedPreferenceUtil.getStringData("openId");
        }
        if (type.equals("3")) {
            wbcode = SharedPreferenceUtil.getStringData("openId");
        }

        // Attached after bind so the bound EditText fields exist; from here on every edit
        // re-evaluates the submit button.
        etPsw1.addTextChangedListener(watcher1);
        etPsw2.addTextChangedListener(watcher2);

        //获取当前机器的registrationID
        if (!TextUtils.isEmpty(RxSPTool.getString(this, "registrationId"))) {
            // A previously cached id wins; JPush is asked only when nothing non-empty was saved.
            registrationId = RxSPTool.getString(this, "registrationId");
        } else {
            registrationId = JPushInterface.getRegistrationID(this);
        }
    }


    /**
     * Watches the first field: shows its clear icon whenever it holds any text, then recomputes
     * the submit state from both fields.
     */
    TextWatcher watcher1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!s.toString().equals("")) {
                imPswq1.setVisibility(View.VISIBLE);
            } else {
                imPswq1.setVisibility(View.INVISIBLE);
            }


            // Both fields are read here, not just s, so the button reflects the pair whichever
            // field changed. Leading and trailing spaces do not count: "  1234567 " trims to 7
            // characters and keeps the button disabled.
            if (etPsw1.getText().toString().trim().length() >= 8
                    && etPsw2.getText().toString().trim().length() >= 8) {
                tvSubmit.setBackgroundResource(R.drawable.button_shen);

                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.button_qian);

                tvSubmit.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Mirror of watcher1 for the second field; its own clear icon, but the same shared submit
     * rule.
     */
    TextWatcher watcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!s.toString().equals("")) {
                imPswq2.setVisibility(View.VISIBLE);
            } else {
                imPswq2.setVisibility(View.INVISIBLE);
            }
            // Same rule as in watcher1, repeated so that editing either field alone can enable or
            // disable the button.
            if (etPsw1.getText().toString().trim().length() >= 8
                    && etPsw2.getText().toString().trim().length() >= 8) {
                tvSubmit.setBackgroundResource(R.drawable.button_shen);

                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.button_qian);

                tvSubmit.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * One handler for back, the two clear icons, the two show/hide icons and submit, dispatched by
     * view id.
     */
    @OnClick({R.id.im_fanhui, R.id.im_pswq1, R.id.im_pswq2
            , R.id.im_pswx1, R.id.im_pswx2, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_pswq1:
                // Setting empty text fires watcher1, which hides the clear icon and disables
                // submit.
                etPsw1.setText("");
                break;
            case R.id.im_pswq2:
                etPsw2.setText("");
                break;
            // Each tap flips psw1 and swaps both the transformation and the icon, so the icon
            // always matches the current visibility.
            case R.id.im_pswx1:
                if (psw1 == 0) {
                    // HideReturnsTransformationMethod shows the characters as typed;
                    // PasswordTransformationMethod below masks them again.
                    etPsw1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imPswx1.setImageResource(R.mipmap.liulan);
                    psw1 = 1;
                } else {
                    etPsw1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imPswx1.setImageResource(R.mipmap.buxianshi);
                    psw1 = 0;
                }

                break;
            case R.id.im_pswx2:
                if (psw2 == 0) {
                    etPsw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imPswx2.setImageResource(R.mipmap.liulan);
                    psw2 = 1;
                } else {
                    etPsw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imPswx2.setImageResource(R.mipmap.buxianshi);
                    psw2 = 0;
                }
                break;
            case R.id.tv_submit:
                // Checks run in order: Chinese in field 1, Chinese in field 2, then equality of
                // the trimmed texts. The first failing check shows its toast and stops.
                if (CheckChineseUtils.haveChinese(etPsw1.getText().toString().trim())) {
                    showShortToast("密码格式不正确");
                } else {
                    if (CheckChineseUtils.haveChinese(etPsw2.getText().toString().trim())) {
                        showShortToast("密码格式不正确");
                    } else {
                        if (!etPsw1.getText().toString().trim().equals(etPsw2.getText().toString().trim())) {
                            Toast.makeText(SetpswActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                        } else {
                            // An empty type is plain phone registration with no picture. Any other
                            // value goes through permission, download and upload before binding.
                            if (type.equals("")) {
                                register();
                            } else {
                                getrecodequanxian();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks for the storage permissions in PERMISSIONS; downLoad runs only when none were denied
     * and at least one was granted.
     */
    private void getrecodequanxian() {
        EasyPermission.with(this)
                .addPermissions(PERMISSIONS)
                .addRequestPermissionRationaleHandler(android.Manifest.permission.RECORD_AUDIO, new RequestPermissionRationalListener() {
                    @Override
                    public void onRequestPermissionRational(String permission, boolean requestPermissionRationaleResult, NextAction nextAction) {
                        // The rationale callback continues the request straight away without
                        // showing an explanation.
                        nextAction.next(NextActionType.NEXT);
                    }
                })
                .request(new PermissionRequestListener() {
                    @Override
                    public void onGrant(Map<String, GrantResult> result) {
                        // If the result map holds any DENIED entry, only the toast is shown. An
                        // empty map matches neither branch, so nothing happens.
                        Collection<GrantResult> values = result.values();
                        if (values.contains(GrantResult.DENIED)) {
                            Toast.makeText(SetpswActivity.this, "请到授权管理中打开权限", Toast.LENGTH_SHORT).show();
                        } else if (values.contains(GrantResult.GRANT)) {
                            String pic = SharedPreferenceUtil.getStringData("headPic");
                            //根据图片网络地址下载图片，取得file
                            downLoad(pic);
                        }
                    }

                    @Override
                    public void onCancel(String stopPermission) {

                    }
                });
    }

    /**
     * External storage read/write, needed by getFile, which writes the picture to the storage
     * root.
     */
    private static final String[] PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Shows the progress overlay, then fetches and saves the picture off the main thread. The
     * overlay is hidden later by the handler, uploadFile or boundPhone, depending on where the
     * chain ends.
     */
    private void downLoad(final String url) {
        MyApplication.mSVProgressHUDShow(SetpswActivity.this, "登陆中");
        new Thread() {
            @Override
            public void run() {
                // If the download yields null, getFile throws inside the try; file is then not
                // assigned, so the handler sees the failure.
                bitmap = UtilBox.returnBitMap(url);
                long timeMillis = System.currentTimeMillis();
                try {
                    file = getFile(bitmap);
                    Log.d("ssssss", file.getName());
                    filename = file.getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent even after an exception, so the main thread always resumes; the handler
                // decides success only from whether file is non-null.
                handler.sendEmptyMessage(123);
            }
        }.start();
    }


    /**
     * Written by the download thread and read by handler on the main thread; the message posted
     * after the writes hands them over.
     */
    Bitmap bitmap = null;
    File file = null;
    String filename = "";

    /**
     * Plain registration. All parameters go into one map, which is encoded into a single
     * ciphertext query parameter on a GET to UrlUtils.url.
     */
    private void register() {

        Map<String, String> maps = new HashMap<>();
        maps.put("mapping", "register");
        maps.put("phone", phone);
        maps.put("password", etPsw1.getText().toString().trim());
        maps.put("registrationID", registrationId);
        maps.put("source", UrlUtils.sources);
        maps.put("channel", UrlUtils.channel);
        // The server receives only this encoded string, so every field must be in maps before this
        // call.
        String s = MyOkHttpUtils.stringToAscii(maps);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("shi>>>", response);
                        Gson gson = new Gson();
                        RegisterBean registerBean = gson.fromJson(response, RegisterBean.class);
                        // Code 1 means success: the user profile fields are copied into shared
                        // preferences under the same keys that boundPhone uses, then MainActivity
                        // opens.
                        if (registerBean.getCode() == 1) {
                            SharedPreferenceUtil.SaveData("userSex", registerBean.getUserInfo().getSex());
                            SharedPreferenceUtil.SaveData("userName", registerBean.getUserInfo().getNickame());
                            SharedPreferenceUtil.SaveData("userId", registerBean.getUserInfo().getUserId());
                            SharedPreferenceUtil.SaveData("userOrderNum", registerBean.getUserInfo().getMyOrderNum());
                            SharedPreferenceUtil.SaveData("userHeadPic", registerBean.getUserInfo().getHeadPic());
                            SharedPreferenceUtil.SaveData("userBoundQQ", registerBean.getUserInfo().getBoundQQ());
                            SharedPreferenceUtil.SaveData("userOpenPush", registerBean.getUserInfo().getOpenPush());
                            SharedPreferenceUtil.SaveData("userBoundWX", registerBean.getUserInfo().getBoundWX());
                            SharedPreferenceUtil.SaveData("userPhone", registerBean.getUserInfo().getPhone());
                            SharedPreferenceUtil.SaveData("userBoundWB", registerBean.getUserInfo().getBoundWB());
                            SharedPreferenceUtil.SaveData("userAskNum", registerBean.getUserInfo().getMyAskNum());
                            SharedPreferenceUtil.SaveData("userHaveNews", registerBean.getUserInfo().getHaveNews());
                            SharedPreferenceUtil.SaveData("userAge", registerBean.getUserInfo().getAge());
                            Toast.makeText(SetpswActivity.this, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SetpswActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SetpswActivity.this, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Created as a field while the activity is built, so it handles messages on the main thread,
     * where views and toasts can be touched. It ignores the message contents.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null file means the download or save failed; the overlay is hidden here because no
            // network call follows to hide it.
            if (file != null) {
                uploadFile(file);
            } else {
                MyApplication.mSVProgressHUDHide();
                showShortToast("网络异常");
            }
        }
    };


    /**
     * 上传文件
     */
    private void uploadFile(File file) {
        // Multipart POST of the saved JPEG with fixed style and state values of "1". The server's
        // JSON reply carries code, url and msg.
        OkHttpUtils.post().url(UrlUtils.upload).addFile("file", file.getName(), file).
                addParams("style", "1").addParams("state", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(SetpswActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.i(UrlUtils.upload + ">>>>", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On code 1 the overlay stays visible, because boundPhone continues the same
                    // operation and hides it when it finishes.
                    if (jsonObject.getInt("code") == 1) {
                        String path = jsonObject.getString("url");
                        // The uploaded picture's URL becomes the headPic sent with the bind
                        // request.
                        boundPhone(path);
                    } else {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(SetpswActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.mSVProgressHUDHide();
                }


            }
        });


    }

    /**
     * 第三方登录绑定手机号
     */
    private void boundPhone(String path) {
        // Maps the stored sex text to the server's code: "男" becomes "1" and any other value,
        // empty included, becomes "2".
        if (SharedPreferenceUtil.getStringData("sex").equals("男")){
            third_sex="1";
        }else {
            third_sex = "2";
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("mapping", "boundPhone");
        maps.put("weicha_id", weicha_id);
        maps.put("qqcode", qqcode);
        maps.put("wbcode", wbcode);
        maps.put("phone", phone);
        // The first field is sent as typed here, without the trim that register applies.
        maps.put("password", etPsw1.getText().toString());
        maps.put("registrationID", registrationId);
        maps.put("nickName", SharedPreferenceUtil.getStringData("nickName"));
        maps.put("headPic", path);
        maps.put("sex", third_sex);
        // Fixed source and channel values here, whereas register takes them from UrlUtils.
        maps.put("source","106");
        maps.put("channel","127");
        String s = MyOkHttpUtils.stringToAscii(maps);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyApplication.mSVProgressHUDHide();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Hidden as soon as a response arrives, so the overlay is cleared whether
                        // the bind succeeds, fails or returns malformed JSON.
                        MyApplication.mSVProgressHUDHide();
                        Log.i("第三方登录绑定手机号", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is read with JSONObject first; Gson parses LoginBean only
                            // on success, so a failure reply never reaches the user-info getters.
                            if (jsonObject.getInt("code") == 1) {
                                Gson gson = new Gson();
                                LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                                SharedPreferenceUtil.SaveData("userSex", loginBean.getUserInfo().getSex());
                                SharedPreferenceUtil.SaveData("userName", loginBean.getUserInfo().getNickame());
                                SharedPreferenceUtil.SaveData("userId", loginBean.getUserInfo().getUserId());
                                SharedPreferenceUtil.SaveData("userOrderNum", loginBean.getUserInfo().getMyOrderNum());
                                SharedPreferenceUtil.SaveData("userHeadPic", loginBean.getUserInfo().getHeadPic());
                                SharedPreferenceUtil.SaveData("userBoundQQ", loginBean.getUserInfo().getBoundQQ());
                                SharedPreferenceUtil.SaveData("userOpenPush", loginBean.getUserInfo().getOpenPush());
                                SharedPreferenceUtil.SaveData("userBoundWX", loginBean.getUserInfo().getBoundWX());
                                SharedPreferenceUtil.SaveData("userPhone", loginBean.getUserInfo().getPhone());
                                SharedPreferenceUtil.SaveData("userBoundWB", loginBean.getUserInfo().getBoundWB());
                                SharedPreferenceUtil.SaveData("userAskNum", loginBean.getUserInfo().getMyAskNum());
                                SharedPreferenceUtil.SaveData("userHaveNews", loginBean.getUserInfo().getHaveNews());
                                SharedPreferenceUtil.SaveData("userAge", loginBean.getUserInfo().getAge());
                                // Profile fields are saved before navigating, so MainActivity can
                                // read them from shared preferences.
                                openActivity(MainActivity.class);
                                Toast.makeText(SetpswActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SetpswActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 把bitmap转file
     */
    public File getFile(Bitmap bitmap) {
        // Compresses the bitmap to JPEG at quality 50 in memory, then copies the bytes to a fixed
        // file at the external storage root.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // Always the same temp.jpg path, so each call overwrites the previous picture.
        File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            // Copies in 100 KB chunks: a 250,000-byte JPEG takes reads of 102,400, 102,400 and
            // 45,200 bytes, then read returns -1.
            byte[] b = new byte[1024 * 100];
            int x = 0;
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If writing throws, the exception is printed and this same File object is still returned.
        return file;
    }
}
