/*
 * Each time the fragment resumes, it asks the server for the user record if a non-zero userId is
 * stored. It keeps the parsed answer in myInfoBean and draws the name, avatar and three badges
 * from it; with no userId it resets the header instead. Clicks reach onViewClicked, which opens
 * the agreement and share rows at once and sends every other row to LoginActivity until a userId
 * exists. The profile and settings screens receive myInfoBean, so they see whatever the last
 * successful answer held.
 */
package com.garraria.bianque.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.DiZhiActivity;
import com.garraria.bianque.activity.HuanzheActivity;
import com.garraria.bianque.activity.LoginActivity;
import com.garraria.bianque.activity.MyInterrogationActivity;
import com.garraria.bianque.activity.MychufangActivity;
import com.garraria.bianque.activity.MydataActivity;
import com.garraria.bianque.activity.MyshoucangActivity;
import com.garraria.bianque.activity.ShezhiActivity;
import com.garraria.bianque.activity.TixingActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.activity.XieYiActivity;
import com.garraria.bianque.bean.MyInfoBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "mine" tab. Shows the logged-in user from userInfo with the unread badges, and opens the
 * user's screens. Logged out, every row but the agreement and share opens LoginActivity.
 */
public class MyFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    RelativeLayout layoutXiaoxi;
    RelativeLayout layoutShezhi;
    SimpleDraweeView imIcon;
    TextView tvDenglu;
    TextView tvMydata;
    RelativeLayout layoutMydata;
    RelativeLayout layoutWenzhen;
    RelativeLayout layoutChufang;
    RelativeLayout layoutHuanzhe;
    RelativeLayout layoutYongyao;
    RelativeLayout layoutDizhi;
    RelativeLayout layoutShoucang;
    RelativeLayout layoutShare;
    ImageView imXiaoxi;
    TextView ivXiaoxiDot;
    ImageView imShezhi;
    RelativeLayout layoutTop;
    RelativeLayout layoutBg;
    TextView tvMyYiliao;
    View viewYiliao;
    ImageView imWenzhen;
    TextView ivDocDot;
    ImageView imChufang;
    TextView ivChufangDot;
    RelativeLayout layoutYiliao;
    ImageView imHuanzhe;
    ImageView imYongyao;
    ImageView imDizhi;
    ImageView imShoucang;
    ImageView imShare;
    LinearLayout llLogin;
    RelativeLayout layoutXieyi;
    /**
     * The last userInfo answer, handed to the profile and settings screens under "bean".
     */
    private MyInfoBean myInfoBean;

    /**
     * Inflates fragment_my and binds this fragment to it through ButterKnife.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // The user data is refreshed on every resume, so a change in the stored userId shows when
        // the user comes back to this tab.
        super.onResume();
        initmsg();
    }

    private void initmsg() {
        // A stored userId of 0 means logged out: the cached record is dropped and the header is
        // reset without sending a request.
        if (SharedPreferenceUtil.getIntData(UrlUtils.userId) == 0) {
            myInfoBean = null;
            showUser();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "userInfo");
        map.put("userId", SharedPreferenceUtil.getIntData(UrlUtils.userId) + "");
        // MyOkHttpUtils.stringToAscii packs both parameters into one ciphertext value, which is
        // sent as the only query parameter to UrlUtils.url.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    // A failed request changes nothing: the previous myInfoBean and the header
                    // already drawn stay as they were.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only code 1 counts as success; any other code leaves myInfoBean and
                            // the views untouched. A body that is not JSON, or that has no code,
                            // lands in the catch.
                            if (new JSONObject(response).getInt("code") == 1) {
                                // Gson reads the whole response body, not a nested part of it,
                                // into MyInfoBean.
                                myInfoBean = new Gson().fromJson(response, MyInfoBean.class);
                                showUser();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showUser() {
        // Returns while tvDenglu is null, so an answer that arrives with no views bound draws
        // nothing.
        if (tvDenglu == null) {
            return;
        }
        // A missing bean and a bean without a user record both show the logged-out header and hide
        // all three badges.
        if (myInfoBean == null || myInfoBean.getUserInfo() == null) {
            tvDenglu.setText("未登录");
            tvMydata.setText("登录/注册");
            // The cast selects the Uri overload of setImageURI, which clears the avatar.
            imIcon.setImageURI((Uri) null);
            showDot(ivXiaoxiDot, 0);
            showDot(ivDocDot, 0);
            showDot(ivChufangDot, 0);
            return;
        }
        MyInfoBean.UserInfoBean userInfo = myInfoBean.getUserInfo();
        tvDenglu.setText(userInfo.getNickame());
        tvMydata.setText("编辑资料");
        // An empty or missing headPic leaves the avatar already shown rather than clearing it.
        if (!TextUtils.isEmpty(userInfo.getHeadPic())) {
            imIcon.setImageURI(Uri.parse(userInfo.getHeadPic()));
        }
        showDot(ivXiaoxiDot, userInfo.getHaveNews());
        showDot(ivDocDot, userInfo.getMyAskNum());
        showDot(ivChufangDot, userInfo.getMyOrderNum());
    }

    /**
     * For a non-zero num, shows the number as the badge text (3 shows "3"). For 0 it hides the
     * badge so it takes no space. A negative count is shown too.
     */
    private void showDot(TextView dot, int num) {
        if (num != 0) {
            dot.setVisibility(View.VISIBLE);
            dot.setText(num + "");
        } else {
            dot.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id in two passes. The first switch handles the rows open to everyone and
     * returns; then a logged-out user is sent to login; then the second switch opens the chosen
     * screen. An id that neither switch matches does nothing when the user is logged in.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_xieyi:
                startActivity(new Intent(getActivity(), XieYiActivity.class));
                return;
            case R.id.layout_share:
                // Shares only the app name, as plain text, through the system chooser titled 分享.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                startActivity(Intent.createChooser(share, "分享"));
                return;
        }
        // Login is decided by the same stored-userId test that initmsg uses.
        if (SharedPreferenceUtil.getIntData(UrlUtils.userId) == 0) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.layout_xiaoxi:
                startActivity(new Intent(getActivity(), XiaoxiActivity.class));
                break;
            case R.id.layout_shezhi:
                // Passes the cached myInfoBean, which is still null until a successful userInfo
                // answer has arrived.
                startActivity(new Intent(getActivity(), ShezhiActivity.class).putExtra("bean", myInfoBean));
                break;
            case R.id.tv_mydata:
                startActivity(new Intent(getActivity(), MydataActivity.class).putExtra("bean", myInfoBean));
                break;
            case R.id.layout_wenzhen:
                startActivity(new Intent(getActivity(), MyInterrogationActivity.class));
                break;
            case R.id.layout_chufang:
                startActivity(new Intent(getActivity(), MychufangActivity.class));
                break;
            case R.id.layout_huanzhe:
                startActivity(new Intent(getActivity(), HuanzheActivity.class));
                break;
            case R.id.layout_yongyao:
                startActivity(new Intent(getActivity(), TixingActivity.class));
                break;
            case R.id.layout_dizhi:
                // Any type but "1" lists the addresses without picking one.
                startActivity(new Intent(getActivity(), DiZhiActivity.class).putExtra("type", "0"));
                break;
            case R.id.layout_shoucang:
                startActivity(new Intent(getActivity(), MyshoucangActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView. The userInfo request is not cancelled here,
        // so its answer may still reach showUser afterwards.
        unbinder.unbind();
    }
}
