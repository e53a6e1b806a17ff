/*
 * Chooses the title and body from the "type" extra once, in onCreate, and the back icon closes the
 * screen.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garraria.bianque.R;

/**
 * About us (extra "type" "0") or the terms of service ("1"), as plain text. Opened from the
 * settings screen.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate sets the layout, so the views exist for the lookups below.
        super.onCreate(savedInstanceState);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        // Comparing on the literal lets a missing extra (null) fall to the about-us branch instead
        // of throwing; only "1" shows the terms.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            tvTitle.setText("服务条款");
            tvContent.setText(R.string.tiaokuan);
        } else {
            tvTitle.setText("关于我们");
            tvContent.setText(R.string.guanyu);
        }
        findViewById(R.id.im_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
