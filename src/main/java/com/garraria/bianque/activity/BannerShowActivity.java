package com.garraria.bianque.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garraria.bianque.R;

/**
 * Shows the web page of a home banner, extra "url", in a WebView.
 */
public class BannerShowActivity extends BaseActivity {

    @Override
    int setLayout() {
        return R.layout.activity_banner_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = findViewById(R.id.web);
        // Links open inside this WebView rather than in a browser.
        web.setWebViewClient(new WebViewClient());
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.im_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
