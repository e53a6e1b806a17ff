/*
 * Screen holding a vertical RecyclerView whose TixingAdapter is built from the context alone, with
 * no data list passed in here. The back icon closes it, and tv_tianjia opens TianjiaActivity on
 * top without finishing this screen.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.adapter.TixingAdapter;

public class TixingActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_tianjia)
    TextView tvTianjia;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_zanwu)
    TextView tvZanwu;

    TixingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the RecyclerView setup below, which uses rvData.
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        adapter = new TixingAdapter(this);
        rvData.setAdapter(adapter);

    }

    @Override
    int setLayout() {
        return R.layout.activity_tixing;
    }

    @OnClick({R.id.im_fanhui, R.id.tv_tianjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.tv_tianjia:
                // A plain intent with no extras, so TianjiaActivity starts from its own single
                // default entry.
                startActivity(new Intent(this, TianjiaActivity.class));
                break;
        }
    }

}
