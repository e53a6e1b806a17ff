package com.garraria.bianque.activity;

import android.os.Bundle;
import android.view.View;

import com.garraria.bianque.R;

/**
 * The user agreement and privacy policy, as plain text. Opened from the policy dialog and the
 * "mine" tab.
 */
public class XieYiActivity extends BaseActivity {

    @Override
    int setLayout() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.im_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
