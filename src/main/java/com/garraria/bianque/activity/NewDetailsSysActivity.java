/*
 * Shows the details of one message chosen on an earlier screen, taking its style, newsId and time
 * from the starting Intent. Only style "1" sets its fixed title and fetches the text from the
 * server with a newsDetail request; any other style sets the other fixed title and loads nothing
 * more. A successful reply hides the WebView and shows the message content in tvContent.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.NewDetailsSysBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDetailsSysActivity extends BaseActivity {

    private String style;
    private String newsId;
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    int setLayout() {
        return R.layout.activity_new_details_sys;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Style is compared with equals below, so the Intent has to carry a "style" extra.
        style = getIntent().getStringExtra("style");
        newsId = getIntent().getStringExtra("newsId");
        // The time is displayed exactly as passed, with no formatting.
        String time = getIntent().getStringExtra("time");
        tvTime.setText(time);
        if (style.equals("1")) {
            tvTitle.setText("系统消息");
            newsDetail();
        } else {
            tvTitle.setText("活动消息");
        }
    }

    /**
     * Sends mapping and newsId, converted by MyOkHttpUtils.stringToAscii, as the ciphertext
     * parameter of a GET to UrlUtils.url.
     */
    private void newsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "newsDetail");
        map.put("newsId", newsId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast; the title and time set in initView stay on
                // screen.
                ToastUtils.showShortToast(NewDetailsSysActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("系统消息详情", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 1) {
                        NewDetailsSysBean newDetailsSysBean = new Gson().fromJson(response, NewDetailsSysBean.class);
                        // If messageDetail is null, both views keep their current visibility and
                        // no content is shown.
                        if (newDetailsSysBean.getMessageDetail() != null) {
                            webView.setVisibility(View.GONE);
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(newDetailsSysBean.getMessageDetail().getContent());
                        }
                    } else {
                        ToastUtils.showShortToast(NewDetailsSysActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.im_fanhui)
    public void onViewClicked() {
        finish();
    }
}
