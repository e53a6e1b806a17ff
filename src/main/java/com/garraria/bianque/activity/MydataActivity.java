/*
 * Lets the signed-in user edit their profile (avatar, nickname, sex and birth date) and bind or
 * unbind three third-party accounts, sending each change as a single "ciphertext" parameter built
 * by MyOkHttpUtils.stringToAscii. The screen is first filled from a MyInfoBean passed in the
 * Intent, and the user's choices are held in fields (file, selectTime and the sex label text)
 * until the save button runs. Saving checks the nickname, then either calls useredit directly or
 * first runs uploadFile, whose success stores the returned url in path and chains into useredit.
 * Binding runs the UMeng platform login, puts the returned uid in the field that matches type, and
 * calls boundPhone. Unbinding sets way and calls untyingPhone, and every server reply counts as
 * success only when its JSON "code" is 1.
 */
package com.garraria.bianque.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.LoginBean;
import com.garraria.bianque.bean.MyInfoBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.AgeUtils;
import com.garraria.bianque.utils.DateFormatUtils;
import com.garraria.bianque.utils.GlideCircleTransform;
import com.garraria.bianque.utils.ImageLoaderUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.view.BottomXingbie;
import com.garraria.bianque.view.CustomDatePicker;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on views in the activity layout go through the ButterKnife handler onViewClicked, while
 * the rows of the avatar dialog built in showdialog use this class's own onClick.
 */
public class MydataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    @BindView(R.id.im_icon)
    ImageView imIcon;
    @BindView(R.id.layout_icon)
    RelativeLayout layoutIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.layout_xingbie)
    RelativeLayout layoutXingbie;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.layout_nianling)
    RelativeLayout layoutNianling;
    @BindView(R.id.tv_ninaling)
    TextView tvNinaling;
    @BindView(R.id.layout_weixin)
    RelativeLayout layoutWeixin;
    @BindView(R.id.layout_qq)
    RelativeLayout layoutQq;
    @BindView(R.id.layout_weibo)
    RelativeLayout layoutWeibo;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.im_qjin)
    ImageView imQjin;
    @BindView(R.id.im_bojin)
    ImageView imBojin;
    @BindView(R.id.im_weijin)
    ImageView imWeijin;


    /**
     * Platform chosen for binding: "1" is SHARE_MEDIA.WEIXIN, "2" is QQ and "3" is SINA. It is
     * read both in the login callback and when the boundPhone reply arrives, so the reply relies
     * on it still holding the platform that this request used.
     */
    String type = "";
    /**
     * weicha_id, qqcode and wbcode hold the uid from the platform login. All three are reset
     * before each bind, so only the chosen platform's id is sent and the other two go out as empty
     * strings.
     */
    String weicha_id = "";
    String qqcode="";
    String wbcode="";
    String b = "";
    /**
     * Sent with boundPhone; taken from the value stored under "registrationId" or, when that is
     * empty, from JPush.
     */
    private String registrationId;

    /**
     * Request code shared by both ways of opening the picker; onActivityResult accepts picker
     * results only when they carry this code.
     */
    private static final int IMAGE_PICKER = 1000;
    private final int MAX_PCITURE = 1;
    /**
     * Items returned by the last pick; each accepted image is also inserted into list at its own
     * index.
     */
    private ArrayList<ImageItem> images;
    private List<ImageItem> list = new ArrayList<>();
    private ImagePicker imagePicker;
    private String selectTime;
    private File file;
    /**
     * Profile passed in by the caller under the "bean" extra; it stays null when no extra was
     * given.
     */
    private MyInfoBean bean;
    /**
     * Both pickers are built in onCreate, but only mDatePicker is opened (from nianling) and torn
     * down in onDestroy.
     */
    private CustomDatePicker mDatePicker, mTimerPicker;
    BottomXingbie paishe;
    private View view;
    RelativeLayout paizhao, xiangce;
    TextView quxiao;
    /**
     * Platform to unbind, using the same "1"/"2"/"3" codes as type; untyingPhone reads it again
     * when its reply arrives.
     */
    private String way = "";
    /**
     * Avatar url returned by a successful upload. useredit sends it as headPic only when a local
     * file was picked.
     */
    private String path="";

    @Override
    int setLayout() {
        return R.layout.activity_mydata;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this);

        initDatePicker();
        initTimerPicker();
        initListener();

        // A stored registration id takes priority, and JPush is asked only when none is stored.
        if (!TextUtils.isEmpty(RxSPTool.getString(this, "registrationId")))
            registrationId = RxSPTool.getString(this, "registrationId");
        else {
            registrationId = JPushInterface.getRegistrationID(this);
        }


        // Without a "bean" extra the name, sex, age and binding rows keep their layout defaults.
        if (getIntent().getSerializableExtra("bean") != null) {
            bean = (MyInfoBean) getIntent().getSerializableExtra("bean");
            Glide.with(this).load(file).transform(new GlideCircleTransform(this)).into(imIcon);
            etName.setText(bean.getUserInfo().getNickame());
            // The server's sex code maps "1" to "男" and "2" to "女". Any other value leaves the
            // label as it is, and useredit then sends no sex.
            if (String.valueOf(bean.getUserInfo().getSex()).equals("1")) {
                tvXingbie.setText("男");
            } else if (String.valueOf(bean.getUserInfo().getSex()).equals("2")) {
                tvXingbie.setText("女");
            }
            // The age row is filled only when a successful save kept a date under "data".
            if (!TextUtils.isEmpty(RxSPTool.getString(this, "data"))) {
                // getAge() is handled as a birth timestamp in milliseconds, the same form the date
                // picker writes into selectTime. Loading it here means a save without a new pick
                // sends the stored value back.
                selectTime = bean.getUserInfo().getAge() + "";
                String age = "";
                if (!TextUtils.isEmpty(selectTime)) {
                    // The millis are turned into a date string, parsed with the yyyy-MM-dd pattern
                    // of stringToDate, and passed to AgeUtils, the same path used by the picker
                    // callback.
                    age = AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(Long.parseLong(selectTime), false)));
                }

                tvNinaling.setText(age);
            }

            // A flag of 1 means the account is bound: the bind icon is hidden and the text view
            // shows, and tapping that text unbinds. Any other value shows the bind icon, which
            // binds through its row.
            if (bean.getUserInfo().getBoundQQ() == 1) {
                imQjin.setVisibility(View.GONE);
                tvQq.setVisibility(View.VISIBLE);
            } else {
                imQjin.setVisibility(View.VISIBLE);
                tvQq.setVisibility(View.GONE);
            }
            if (bean.getUserInfo().getBoundWX() == 1) {
                imWeijin.setVisibility(View.GONE);
                tvWeixin.setVisibility(View.VISIBLE);
            } else {
                imWeijin.setVisibility(View.VISIBLE);
                tvWeixin.setVisibility(View.GONE);
            }

            if (bean.getUserInfo().getBoundWB() == 1) {
                imBojin.setVisibility(View.GONE);
                tvWeibo.setVisibility(View.VISIBLE);
            } else {
                imBojin.setVisibility(View.VISIBLE);
                tvWeibo.setVisibility(View.GONE);
            }

            // Loads the server avatar into imIcon with a circular transform, replacing the earlier
            // load of file.
            Glide.with(this).load(bean.getUserInfo().getHeadPic()).transform(new GlideCircleTransform(this)).into(imIcon);
        }
    }


    /**
     * 把String型转化为Date型
     */
    public static Date stringToDate(String dateString) {
        // Parsing is lenient by default, so out-of-range fields roll over instead of failing. Text
        // that cannot be parsed is logged and the method returns null.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date strtodate = null;
        try {
            strtodate = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;
    }


    private void initListener() {
        // ImagePicker is a shared instance, so these settings also apply to any other screen that
        // uses it.
        imagePicker = ImagePicker.getInstance();
        // Multi mode is on but the limit is 1, so the grid lets the user pick one image and
        // returns it as a list.
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setSelectLimit(MAX_PCITURE);              //选中数量限制
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        //清理图片缓存
        File file = imagePicker.getCropCacheFolder(this);
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * 上传个人头像
     */
    private void uploadFile() {
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("Content-Disposition", "form-data;filename=enctype");
        Map<String, String> params = new HashMap<>();
        params.put("mapping", "uploadFile");
        params.put("style", "1");
        params.put("state", "1");
        MyOkHttpUtils.stringToAscii(params);
        // Multipart POST with the image as part "file" plus style and state. Only a reply whose
        // code is 1 goes on to save the profile; any other code shows the server's msg, and the
        // profile is not saved.
        OkHttpUtils.post()
                .url(UrlUtils.upload)
                .addFile("file", file.getName(), file)
                .addParams("style","1")
                .addParams("state","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(MydataActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(UrlUtils.upload + ">>>>", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {

                                // path must be set before useredit runs, because useredit reads it
                                // for headPic.
                                path=jsonObject.getString("url");

                                // Broadcasts the new avatar url to EventBus subscribers as a
                                // type-100 event before the profile save is sent.
                                MessageEvent messageEvent=new MessageEvent();
                                messageEvent.setType(100);
                                messageEvent.setContent(path);
                                EventBus.getDefault().post(messageEvent);
                                useredit();

                            } else {
                                ToastUtils.showShortToast(MydataActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 信息编辑
     */
    private void useredit() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "useredit");
        // userId is read from preferences as an int and sent as its decimal string.
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");

        // headPic is sent only when an image was picked on this screen. A save without a new image
        // leaves the server avatar alone.
        if (file != null) {
            map.put("headPic", path);
        }

        map.put("nickname", etName.getText().toString().trim());

        // The request's sex is taken from the label text, not from a separate field, so only the
        // two labels produce a value.
        if (tvXingbie.getText().toString().equals("男")) {
            map.put("sex", "1");
        } else if (tvXingbie.getText().toString().equals("女")) {
            map.put("sex", "2");
        }
        // Sends the birth timestamp in millis. If no date was ever picked or loaded, selectTime is
        // null and "age" is left out, so the stored birth date stays.
        map.put("age", selectTime);

        // The whole map, including mapping, is encoded into one ciphertext string and sent as the
        // only query parameter of a GET to UrlUtils.url.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(MydataActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(UrlUtils.url + "/useredit" + ">>>>", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // Stores the sent birth timestamp under "data". onCreate checks
                                // that key on later visits before it fills the age row.
                                RxSPTool.putString(MydataActivity.this, "data", selectTime);
                                finish();
                                showShortToast("编辑成功");
                            } else {
                                ToastUtils.showShortToast(MydataActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.im_fanhui, R.id.layout_icon, R.id.layout_xingbie, R.id.layout_nianling, R.id.layout_weixin, R.id.layout_qq, R.id.layout_weibo, R.id.tv_baocun, R.id.tv_weixin, R.id.tv_qq, R.id.tv_weibo})
    public void onViewClicked(View view) {
        // Each bind row sets type before it starts the platform login, and each bound-state text
        // sets way before it unbinds, because the callbacks read these fields later.
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.layout_icon:
                showdialog();
                break;
            case R.id.layout_xingbie:
                xingbie();
                break;
            case R.id.layout_nianling:
                nianling();
                break;
            case R.id.layout_weixin:
                type = "1";
                thirdLogin(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.layout_qq:
                type = "2";
                thirdLogin(this, SHARE_MEDIA.QQ);
                break;
            case R.id.layout_weibo:
                type = "3";
                thirdLogin(this, SHARE_MEDIA.SINA);
                break;
            case R.id.tv_baocun:

                // Checks run in order: empty after trimming, then characters, then length. Only
                // the first check that fails shows its message.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showShortToast("请输入昵称");
                } else {
                    // filter removes every character outside ASCII letters, digits and the CJK
                    // range, then trims. Any difference from the raw text rejects the name: "ab_c"
                    // becomes "abc", and " ab" becomes "ab", so both are refused.
                    if (!etName.getText().toString().equals(filter(etName.getText().toString()))) {
                        showShortToast("请输入2-20位汉字，数字或英文组合");
                    }else {
                        // Length counts chars of the untrimmed text. "a" (1) is refused, "ab" (2)
                        // passes, and 21 characters are refused.
                        if (etName.getText().toString().length()<2||etName.getText().toString().length()>20){
                            showShortToast("请将昵称限制在2-20位以内");
                        }else {
                            // With no picked image the edit is sent at once. Otherwise the upload
                            // runs first and sends the edit only when it succeeds.
                            if (file == null) {
                                useredit();
                            } else {
                                uploadFile();
                            }
                        }
                    }
                }
                break;
            // These text views are visible only while the account is bound, so tapping them
            // requests unbinding for that platform.
            case R.id.tv_weixin:
                way = "1";
                untyingPhone();
                break;
            case R.id.tv_qq:
                way = "2";
                untyingPhone();
                break;
            case R.id.tv_weibo:
                way = "3";
                untyingPhone();
                break;
        }
    }

    private void thirdLogin(Context context, SHARE_MEDIA platform) {
        // Fetches the user's info from the chosen platform, and the result arrives in onComplete.
        UMShareAPI.get(context).getPlatformInfo(this, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                Log.i("三方", "获取开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Clears all three ids so that an earlier bind attempt on another platform does
                // not carry over into this request.
                weicha_id = "";
                qqcode = "";
                wbcode = "";
                String id = data.get("uid").toString();
                String headPic = data.get("iconurl").toString();
                String nickName = data.get("name").toString();
                String sex = data.get("gender").toString();

                // Caches the platform profile's avatar, name and gender in preferences; boundPhone
                // itself sends these as empty strings.
                SharedPreferenceUtil.SaveData("headPic", headPic);
                SharedPreferenceUtil.SaveData("nickName", nickName);
                SharedPreferenceUtil.SaveData("sex", sex);
                // The uid goes into the field that matches type, and boundPhone is called once for
                // that platform.
                if (type.equals("1")) {
                    weicha_id = id;
                    boundPhone();
                }
                if (type.equals("2")) {
                    qqcode = id;
                    boundPhone();
                }
                if (type.equals("3")) {
                    wbcode = id;
                    boundPhone();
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
     * Sends the platform uid with the stored phone and registration id. A reply with code 1 is
     * parsed with Gson into LoginBean, the user fields are stored in preferences, and the row for
     * type is switched to its bound look.
     */
    private void boundPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "boundPhone");
        map.put("weicha_id", weicha_id);
        map.put("qqcode", qqcode);
        map.put("wbcode", wbcode);
        // Uses the phone saved under the key named by UrlUtils.userPhone, which may be different
        // from the "userPhone" key written in the reply handler below.
        map.put("phone", SharedPreferenceUtil.getStringData(UrlUtils.userPhone));
        map.put("password", "");
        map.put("registrationID", registrationId);
        map.put("nickName", "");
        map.put("headPic", "");
        map.put("sex", "");
        map.put("source", "106");
        map.put("channel", "127");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i("第三方登录绑定手机号", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 1) {

                        // The same reply text is parsed twice: as JSONObject for code and msg, and
                        // as LoginBean for the user fields.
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


                        // type is read here rather than passed along, so it still has to name the
                        // platform this request was sent for.
                        if (type.equals("1")){
                            imWeijin.setVisibility(View.GONE);
                            tvWeixin.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("2")){
                            imQjin.setVisibility(View.GONE);
                            tvQq.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("3")){
                            imBojin.setVisibility(View.GONE);
                            tvWeibo.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(MydataActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(MydataActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void showdialog() {
        // Builds a new bottom dialog on each tap. Its three rows route to this class's onClick,
        // which dismisses it.
        view = LayoutInflater.from(this).inflate(R.layout.paishe, null, false);
        paishe = new BottomXingbie(this, view, false, false);

        paizhao = (RelativeLayout) view.findViewById(R.id.layout_paizhao);
        xiangce = (RelativeLayout) view.findViewById(R.id.layout_xiangce);
        quxiao = (TextView) view.findViewById(R.id.tv_quxiao);

        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        paishe.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_paizhao:
                // The "TAKE" extra tells ImageGridActivity to open the camera directly. This path
                // starts the picker without the storage permission check used for the album.
                Intent intent = new Intent(this, ImageGridActivity.class).putExtra("TAKE", true);   // 是否是直接打开相机
                startActivityForResult(intent, IMAGE_PICKER);
                paishe.dismiss();
                break;
            case R.id.layout_xiangce:
                // The album path first checks the storage read permission; the dialog is dismissed
                // whether or not the picker opens.
                getquanxian(IMAGE_PICKER);
                paishe.dismiss();
                break;
            case R.id.tv_quxiao:
                paishe.dismiss();
                break;
        }
    }

    /**
     * 解绑手机
     */
    private void untyingPhone() {
        Map<String, String> map = new HashMap<>();
        // Unbinding needs only the stored userId and the platform code in way.
        map.put("mapping", "untyingPhone");
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("way", way);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(MydataActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The rows are switched back to the unbound look only on code 1.
                            // Otherwise the server's msg is shown and the rows stay as they are.
                            if (jsonObject.getInt("code") == 1) {

                                if (way.equals("1")) {
                                    imWeijin.setVisibility(View.VISIBLE);
                                    tvWeixin.setVisibility(View.GONE);
                                }
                                if (way.equals("2")) {
                                    imQjin.setVisibility(View.VISIBLE);
                                    tvQq.setVisibility(View.GONE);
                                }
                                if (way.equals("3")) {
                                    imBojin.setVisibility(View.VISIBLE);
                                    tvWeibo.setVisibility(View.GONE);
                                }
                                ToastUtils.showShortToast(MydataActivity.this, jsonObject.getString("msg"));
                            } else {
                                ToastUtils.showShortToast(MydataActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void getquanxian(int IMAGE_PICKER) {
        // Runtime permissions exist only from API 23, so older devices open the picker right away.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else {
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        } else {
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, IMAGE_PICKER);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code passed to requestPermissions in getquanxian. A grant opens the picker
        // that the album row asked for.
        switch (requestCode) {
            case 100:
                // grantResults can be empty when the request is interrupted, and that case is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    ToastUtils.showShortToast(this, "请打开权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so that a platform login started in thirdLogin receives its result.
        // Picker results are then handled only when they carry ImagePicker's result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = null;
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // The extension check is case-insensitive, so "IMG.PNG" passes. Any other
                    // type, such as ".gif", shows a toast and keeps the previously picked file.
                    if (images.get(i).path.toLowerCase().endsWith(".jpg") || images.get(i).path.toLowerCase().endsWith(".jpeg") || images.get(i).path.toLowerCase().endsWith(".png")) {
                        list.add(i, images.get(i));
                        // When several items are accepted, file ends up as the last one, and that
                        // file is the one uploaded on save.
                        file = new File(images.get(i).path);
                        Glide.with(this)
                                .load(file).transform(new GlideCircleTransform(this)).into(imIcon);
                    } else {
                        Toast.makeText(this, "文件格式不支持", Toast.LENGTH_SHORT).show();
                    }
                    // Sets the shared picker's limit back to one image for later picks.
                    imagePicker.setSelectLimit(MAX_PCITURE);
                }
            }
        }

    }

    private void nianling() {
        // Opens the picker at today's date; the chosen date arrives in the callback set in
        // initDatePicker.
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDatePicker.onDestroy();
    }


    private void xingbie() {
        // A one-element array lets the anonymous listeners below change the pending choice, since
        // captured locals must be effectively final.
        String[] nn = {""};
        View inflate = getLayoutInflater().inflate(R.layout.xingbie, null);
        BottomXingbie xingbie = new BottomXingbie(this, inflate, false, false);
        ImageView nan = inflate.findViewById(R.id.im_nan);
        ImageView nv = inflate.findViewById(R.id.im_nv);
        // Marks the current label as selected. With an empty label neither mark is set, and nn
        // stays empty.
        if (tvXingbie.getText().toString().equals("男")) {
            nan.setImageResource(R.mipmap.xuanzhong_yes);
            nv.setImageResource(R.mipmap.xuanzhong_no);
            nn[0] = "男";
        } else if (tvXingbie.getText().toString().equals("女")) {
            nan.setImageResource(R.mipmap.xuanzhong_no);
            nv.setImageResource(R.mipmap.xuanzhong_yes);
            nn[0] = "女";
        }
        inflate.findViewById(R.id.im_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xingbie.dismiss();
            }
        });
        inflate.findViewById(R.id.layout_nan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nan.setImageResource(R.mipmap.xuanzhong_yes);
                nv.setImageResource(R.mipmap.xuanzhong_no);
                nn[0] = "男";
            }
        });
        inflate.findViewById(R.id.layout_nv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nan.setImageResource(R.mipmap.xuanzhong_no);
                nv.setImageResource(R.mipmap.xuanzhong_yes);
                nn[0] = "女";
            }
        });
        // The choice is applied only on confirm. Closing with im_fanhui drops it, and an empty nn
        // leaves the label unchanged.
        inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xingbie.dismiss();
                if (!nn[0].equals("")) {
                    tvXingbie.setText(nn[0]);
                }
            }
        });

        xingbie.show();
    }

    /**
     * 初始化数据
     */
    private void initDatePicker() {
        // Selectable birth dates run from this fixed start to the moment the picker is built.
        long beginTimestamp = DateFormatUtils.str2Long("1970-01-02", false);
        long endTimestamp = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // selectTime holds the chosen date as milliseconds in decimal text, the form that
                // useredit sends as age.
                selectTime = timestamp + "";

                // Also saved under "selectTime"; the "data" key that onCreate checks is written
                // only after a successful save.
                SharedPreferenceUtil.SaveData("selectTime", selectTime + "");
                Log.i("bbbbbbbbbbbbbbbb", selectTime);

                // Age is recomputed from the picked millis through the same string-and-parse path
                // used in onCreate.
                String age = AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(Long.parseLong(selectTime), false)));
                tvNinaling.setText(age);
            }
        }, beginTimestamp, endTimestamp);
        // Not cancelable, and the wheels do not wrap, so scrolling stops at the ends of the range.
        mDatePicker.setCancelable(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    /**
     * 初始化数据
     */
    private void initTimerPicker() {
        String beginTime = "2018-10-17 18:00";
        String endTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvNinaling.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    /*
 * 过滤特殊字符串
 *
 */
    public String filter(String str) {
        // Matches runs of anything except ASCII letters, digits and the common CJK ideograph
        // block.
        String regEx = "[^a-zA-Z0-9\u4e00-\u9fa5]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // A string of only symbols or spaces reduces to "", and that never equals a non-empty
        // name.
        return m.replaceAll("").trim();
    }


}
