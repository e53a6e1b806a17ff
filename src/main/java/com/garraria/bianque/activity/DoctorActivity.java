/*
 * Shows one doctor's profile. The doctor id and a head-image URI arrive as intent extras, and the
 * image is shown at once. A GET request for the doctor's details then fills in the name, hospital,
 * level, introduction and counts. The reply is first read with JSONObject to check its code, then
 * parsed with Gson into DoctorDetailsBean. Once the text is laid out, an introduction longer than
 * five lines is cut to five and an expand icon appears; clicking that icon flips the zhankai flag
 * between collapsed and expanded.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.DoctorDetailsBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorActivity extends BaseActivity {

    /**
     * The binding class in the same package writes these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.im_icon)
    CircleImageView imIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.tv_yiyuan)
    TextView tvYiyuan;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    @BindView(R.id.im_zhankai)
    ImageView imZhankai;
    @BindView(R.id.tv_shuliang)
    TextView tvShuliang;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    @BindView(R.id.fensi)
    TextView fensi;
    /**
     * false means the introduction is collapsed; the expand icon's image and what the next click
     * does both follow this flag.
     */
    boolean zhankai = false;

    @Override
    int setLayout() {
        return R.layout.activity_doctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, which writes to imIcon straight away.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String doctorId = intent.getStringExtra("doctorId");
        String doctorHeadImg = intent.getStringExtra("doctorHeadImg");

        // Shows the caller's image while the request runs; on a successful reply Glide replaces it
        // with the head image from the server.
        imIcon.setImageURI(Uri.parse(doctorHeadImg));

        doctorDetail(doctorId);
    }

    private void doctorDetail(String doctorId) {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "doctorDetail");
        map.put("doctorId", doctorId);
        // The two values are not sent as separate parameters; stringToAscii turns the whole map
        // into the single ciphertext parameter.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows a toast; the views keep whatever initData set.
                ToastUtils.showShortToast(DoctorActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("医生详情", response);
                // Glide refuses a destroyed activity, so an answer arriving after back is dropped.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 1 fills the views. Any other code shows the server's msg. A reply
                    // without "code" or "msg" ends in the catch, which says so in a toast.
                    if (jsonObject.getInt("code") == 1) {
                        DoctorDetailsBean bean = new Gson().fromJson(response, DoctorDetailsBean.class);
                        if (bean != null) {
                            Glide.with(DoctorActivity.this).load(bean.getHeadImg()).into(imIcon);
                            tvName.setText(bean.getDoctorName());
                            tvYiyuan.setText(bean.getHospital());
                            tvTab.setText(bean.getHospitalLevel() + "");
                            tvJieshao.setText(bean.getContent() + "");
                            // An empty patient count shows as 0 and an empty rating as 0%, so
                            // neither of these fields is left with empty text.
                            if (!TextUtils.isEmpty(bean.getPatientNum())) {
                                tvShuliang.setText(bean.getPatientNum());
                            } else {
                                tvShuliang.setText("0");
                            }
                            if (!TextUtils.isEmpty(bean.getEvaRate())) {
                                tvHaoping.setText(bean.getEvaRate());
                            } else {
                                tvHaoping.setText("0%");
                            }
                            // getFans() is compared with 0, so it is numeric; a non-zero value is
                            // shown as its number and zero as "0".
                            if (bean.getFans() != 0) {
                                fensi.setText(bean.getFans() + "");
                            } else {
                                fensi.setText("0");
                            }

                            // getLineCount() only reflects the new text after layout, so the check
                            // is posted to the view's queue instead of running right after
                            // setText.
                            tvJieshao.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: an introduction that wraps to 8 lines is capped at
                                    // 5 and the icon is shown; one of 3 lines gets no cap and the
                                    // icon is hidden.
                                    if (tvJieshao.getLineCount() > 5) {
                                        tvJieshao.setMaxLines(5);
                                    } else {
                                        tvJieshao.setMaxLines(Integer.MAX_VALUE);
                                    }
                                    imZhankai.setVisibility(tvJieshao.getLineCount() > 5 ? View.VISIBLE : View.GONE);
                                }
                            });
                        }

                    } else {
                        ToastUtils.showShortToast(DoctorActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    ToastUtils.showShortToast(DoctorActivity.this, "数据异常");
                }
            }
        });
    }

    @OnClick({R.id.im_fanhui, R.id.im_zhankai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_zhankai:
                // Collapsing uses setLines(5), which fixes the height at exactly five lines and
                // puts an ellipsis at the end of the fifth.
                if (zhankai) {
                    tvJieshao.setEllipsize(TextUtils.TruncateAt.END);
                    tvJieshao.setLines(5);
                    imZhankai.setImageResource(R.mipmap.zhankai);
                } else {
                    // Expanding removes the ellipsis and calls setSingleLine(false) to lift the
                    // maximum line count.
                    tvJieshao.setEllipsize(null);
                    tvJieshao.setSingleLine(false);
                    imZhankai.setImageResource(R.mipmap.shouqi);
                }
                // The flag flips after the branch, so the branch always acts on the state from
                // before this click.
                zhankai = !zhankai;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置状态栏
        ImmersionBar.with(this)

                .keyboardEnable(false)
                .statusBarColor(R.color.fen)     //状态栏颜色
                .statusBarDarkFont(false, 0.2f)  //状态栏字体不用深色
                .fitsSystemWindows(false)
                .fullScreen(false)      //不全屏显示
                .navigationBarColor(R.color.bai)   //导航栏颜色
                .init();
    }
}
