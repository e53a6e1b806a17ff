/*
 * Shows a web page for the diseasesId passed in the intent, with an optional title, and offers a
 * consult action. onCreate binds the views, registers with ActivityCollectorUtil and loads the
 * page. onDestroy unregisters the activity. The consult tap sends users whose stored user id is 0
 * to LoginActivity, and everyone else to ZixunActivity with the same diseasesId.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.utils.ActivityCollectorUtil;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;

public class XiangqingActivity extends BaseActivity {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    private String diseasesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title keeps whatever text tv_title has in the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        diseasesId = getIntent().getStringExtra("diseasesId");
        initData();
    }

    @Override
    int setLayout() {
        return R.layout.activity_xiangqing;
    }

    private void initData() {
        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than an external browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient());
        web.getSettings().setJavaScriptEnabled(true);
        // If the extra is absent, string concatenation puts the text "null" into the query.
        web.loadUrl(UrlUtils.url2 + "/diseasesDetail?diseasesId=" + diseasesId);
    }

    @OnClick({R.id.im_fanhui, R.id.tv_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.tv_zixun:
                // A stored user id of 0 is treated as not signed in. The login screen opens on top
                // without finishing this page, so going back returns here.
                if (SharedPreferenceUtil.getIntData(UrlUtils.userId) == 0) {
                    openActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(XiangqingActivity.this, ZixunActivity.class).putExtra("diseasesId", diseasesId));
                    // Finishing means going back from ZixunActivity skips this detail page.
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        ActivityCollectorUtil.removeActivity(this);
    }
}
