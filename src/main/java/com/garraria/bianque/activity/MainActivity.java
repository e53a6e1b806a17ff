/*
 * Runs the app's three-tab main screen: three fragments share one container, and a tab click hides
 * the current fragment and shows the chosen one, adding it on first use. Each click also resets
 * the tab icons and highlights the clicked one. On creation the activity closes other activities
 * and stores the push registration id when one is available. It then checks the account state and
 * shows the policy dialog until that dialog is accepted. The account check (initmsg) runs again on
 * every tab click and can clear stored preferences. A handler and callback pair sets the push
 * alias, retrying after a timeout.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.garraria.bianque.Fragment.FindFragment2;
import com.garraria.bianque.Fragment.MainFragment;
import com.garraria.bianque.Fragment.MyFragment;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.MyInfoBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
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
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {


    @BindView(R.id.im_shouye)
    ImageView imShouye;
    @BindView(R.id.layout_shoye)
    RelativeLayout layoutShoye;
    @BindView(R.id.im_faxian)
    ImageView imFaxian;
    @BindView(R.id.layout_faxian)
    RelativeLayout layoutFaxian;
    @BindView(R.id.im_wode)
    ImageView imWode;
    @BindView(R.id.layout_wode)
    RelativeLayout layoutWode;
    @BindView(R.id.layout)
    FrameLayout layout;

    /**
     * Index into fgtArr of the fragment now shown; -1 means none has been shown yet, so the first
     * changeFgt call has nothing to hide.
     */
    private int prePosition = -1;
    MainFragment mainFragment;
    FindFragment2 findFragment;
    /**
     * Tab fragments by position: 0 mainFragment, 1 findFragment, 2 myFragment, matching
     * layout_shoye, layout_faxian and layout_wode in onViewClicked.
     */
    private Fragment[] fgtArr;
    MyFragment myFragment;
    /**
     * Kept so the refusal dialog can dismiss the policy dialog along with itself.
     */
    TDialog tDialog1;
    TDialog tDialog2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Closes the other activities in the stack, so this screen is the only one left once it
        // opens.
        ActivityUtils.finishAllActivitiesExceptNewest();
        initView();
        String registrationID = JPushInterface.getRegistrationID(this);
        //获取不到id则不做存储--->获取到了再存储
        if (!TextUtils.isEmpty(registrationID)) {
            RxSPTool.putString(this, "registrationId", registrationID);
        }
        initmsg();
        // The dialog is shown whenever the stored flag is not true; the flag is set to true only
        // by the accept button in dialogs().
        boolean isFirst = SharedPreferenceUtil.getBooleanData("isFirst");
        if (!isFirst) {
            dialogs();
        }
    }

    //推送相关
    private static final String TAG = "推送";
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Handles the push service's reply to an alias request. Code 0 stores the alias under
     * UrlUtils.ALIAS. Code 6002 (timeout) re-posts the same alias to mHandler to retry after 1000
     * * 60 = 60000 ms. Any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    RxSPTool.putString(MainActivity.this, UrlUtils.ALIAS, alias);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Runs alias requests on the looper of the thread that builds the activity. MSG_SET_ALIAS
     * carries the alias in msg.obj and sends it with no tags, reporting to mAliasCallback. That
     * callback can post here again, which gives a retry loop on timeouts.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * 极光推送号  ： alias
     */
    private void setAlias(String alias) {
        // Queues the request instead of calling the push service directly, so first attempts and
        // timeout retries take the same handler path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }
    private void initView() {
        fgtArr = new Fragment[3];
        mainFragment = new MainFragment();
        findFragment = new FindFragment2();
        myFragment = new MyFragment();
        fgtArr[0] = mainFragment;
        fgtArr[1] = findFragment;
        fgtArr[2] = myFragment;
        //默认显示第一页fragment
        changeFgt(0);
        // Highlights the first tab icon to match the fragment shown by default.
        imShouye.setImageResource(R.mipmap.shouye_yes);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, mainFragment).commit();

    }

    @Override
    int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * 切换fragment代码写在里面时，fragment的生命周期方法只执行一次
     */
    public void changeFgt(int curPosition) {
        // Does nothing when the requested tab is already shown. Example: going from 0 to 2 hides
        // fgtArr[0] and, the first time, adds myFragment to R.id.layout. Going back to 0 later
        // hides 2 and only shows 0, since it was added before. curPosition must be 0 to 2, the
        // bounds of fgtArr.
        if (curPosition != prePosition) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (prePosition != -1) {
                transaction.hide(fgtArr[prePosition]);
            }
            if (fgtArr[curPosition].isAdded()) {
                transaction.show(fgtArr[curPosition]);
            } else {
                transaction.add(R.id.layout, fgtArr[curPosition]).show(fgtArr[curPosition]);
            }
            transaction.commit();
            // Updated after the commit so the next call knows which fragment to hide.
            prePosition = curPosition;
        }
    }

    /**
     * Each click resets all icons, styles the status and navigation bars, reruns the account
     * check, highlights the clicked icon and switches fragment. The first two tabs use R.color.bai
     * with dark status text and fit system windows. The third uses R.color.fen with light text and
     * fitsSystemWindows off.
     */
    @OnClick({R.id.layout_shoye, R.id.layout_faxian, R.id.layout_wode})
    public void onViewClicked(View view) {
        //每次将所有控件都改变一下（先改成之前的样子），然后再对应点击的那个控件改成点击之后的样子
        setView();
        switch (view.getId()) {
            case R.id.layout_shoye:
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.bai)
                        .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                        .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                        .fullScreen(false)
                        .navigationBarColor(R.color.bai)
                        .init();
                initmsg();
                imShouye.setImageResource(R.mipmap.shouye_yes);
                changeFgt(0);
                break;
            case R.id.layout_faxian:
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.bai)
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                        .fullScreen(false)
                        .navigationBarColor(R.color.bai)
                        .init();
                initmsg();
                imFaxian.setImageResource(R.mipmap.faxian_yes);
                changeFgt(1);
                break;
            case R.id.layout_wode:
                ImmersionBar.with(this)
                        .keyboardEnable(false)
                        .statusBarColor(R.color.fen)
                        .statusBarDarkFont(false, 0.2f)
                        .fitsSystemWindows(false)    //使用该属性,必须指定状态栏颜色
                        .fullScreen(false)
                        .navigationBarColor(R.color.bai)
                        .init();
                initmsg();
                imWode.setImageResource(R.mipmap.wode_yes);
                changeFgt(2);
                break;
        }
    }

    /**
     * 判断用户状态
     */
    private void initmsg() {
        // Asks the server for this user's info. The request map (mapping userInfo plus the stored
        // userId) is turned into a single ciphertext query parameter by
        // MyOkHttpUtils.stringToAscii and sent to UrlUtils.url.
        final Map<String, String> map = new HashMap<>();
        map.put("mapping", "userInfo");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored, so the account check simply waits for the next
                    // call.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("个人信息11111", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only a response with code 1 is parsed. When the user info has a
                            // zhuangtai of 0, a toast says login is forbidden and
                            // SharedPreferenceUtil.clear() is called; the activity itself stays
                            // open.
                            if (code == 1) {
                                MyInfoBean infoBean = new Gson().fromJson(response, MyInfoBean.class);
                                if (infoBean.getUserInfo() != null) {
                                    if (infoBean.getUserInfo().getZhuangtai() == 0) {
                                        Toast.makeText(MainActivity.this, "您已被禁止登录", Toast.LENGTH_SHORT).show();
                                        SharedPreferenceUtil.clear();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 将所有控件全部改变一次状态（全部改为正常模式）
     */
    private void setView() {
        imShouye.setImageResource(R.mipmap.shouye_no);
        imFaxian.setImageResource(R.mipmap.faxian_no);
        imWode.setImageResource(R.mipmap.wode_no);
    }

    /**
     * Shows the policy dialog at 90% of screen width with a 0.6 dim, and touching outside does not
     * close it. tv_xieyi opens XieYiActivity and leaves the dialog up. tv_tongyi stores isFirst as
     * true and closes the dialog, so onCreate stops showing it. tv_butongyi opens dialogs2 on top
     * of it.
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
                                //跳转到协议界面
                                Intent intent = new Intent(MainActivity.this, XieYiActivity.class);
                                startActivity(intent);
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
     * Shown after a refusal. tv_chongxin closes only this dialog, returning to the policy dialog.
     * tv_tuichu closes both and the screen, leaving isFirst unset, so the policy dialog returns on
     * the next onCreate.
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
                                // Closes the policy dialog that opened this one, then this dialog,
                                // then the activity.
                                tDialog1.dismiss();
                                tDialog.dismiss();
                                finish();
                                break;
                        }

                    }
                })
                .create()
                .show();
    }
}
