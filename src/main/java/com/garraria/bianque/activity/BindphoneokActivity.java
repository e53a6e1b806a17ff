/*
 * Confirmation screen that shows the phone number stored under "userPhone", which
 * BindnewphoneActivity.updatePhone writes before opening it. Both the OK text and the back icon
 * remove the activity from ActivityCollectorUtil and then finish it.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garraria.bianque.R;
import com.garraria.bianque.utils.ActivityCollectorUtil;
import com.garraria.bianque.utils.SharedPreferenceUtil;

public class BindphoneokActivity extends BaseActivity{
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    int setLayout() {
        return R.layout.activity_bindphoneok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Reads the value from preferences at creation, so it shows whatever number was saved
        // last.
        phone.setText("您的新手机号为："+SharedPreferenceUtil.getStringData("userPhone"));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed from the collector before finishing, so that no finished activity stays
                // registered there.
                ActivityCollectorUtil.removeActivity(BindphoneokActivity.this);
                BindphoneokActivity.this.finish();
            }
        });
        imFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollectorUtil.removeActivity(BindphoneokActivity.this);
                BindphoneokActivity.this.finish();
            }
        });
    }
}
