/*
 * Success screen: back closes it, and tv_chakan opens MychufangActivity.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;

public class ChenggongActivity extends BaseActivity {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_chakan)
    TextView tvChakan;

    /**
     * Supplies the layout id for BaseActivity to use.
     */
    @Override
    int setLayout() {
        return R.layout.activity_chenggong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate means the views already exist when ButterKnife looks them
        // up.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.im_fanhui, R.id.tv_chakan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.tv_chakan:
                // finish() follows the new activity, so pressing back from MychufangActivity does
                // not return to this screen.
                startActivity(new Intent(this,MychufangActivity.class));
                finish();
                break;
        }
    }
}
