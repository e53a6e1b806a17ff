/*
 * Screen with a vertical list of count labels that starts with "1次". A tap on tv_tianjia appends
 * the next label, up to five entries, and the back icon closes the screen. The list built in
 * onCreate is shared with TianjiaAdapter and handed back to it after each addition.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.adapter.TianjiaAdapter;

import java.util.ArrayList;
import java.util.List;

public class TianjiaActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    @BindView(R.id.tv_fuyaoren)
    TextView tvFuyaoren;
    @BindView(R.id.tv_zhouqi)
    TextView tvZhouqi;
    @BindView(R.id.tv_tianjia)
    TextView tvTianjia;
    @BindView(R.id.rv_cishu)
    RecyclerView rvCishu;
    @BindView(R.id.layout_fuyaoren)
    RelativeLayout layoutFuyaoren;
    @BindView(R.id.layout_zhouqi)
    RelativeLayout layoutZhouqi;
    List<String> list;
    TianjiaAdapter adapter;
    /**
     * Holds the number in the newest label; after each add it equals list.size().
     */
    int cishu = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        list = new ArrayList<>();

        // One entry exists from the start, so cishu begins at 1 rather than 0.
        list.add("1次");
        cishu = 1;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCishu.setLayoutManager(manager);
        adapter = new TianjiaAdapter(this, list);
        rvCishu.setAdapter(adapter);

    }

    @Override
    int setLayout() {
        return R.layout.activity_tianjia;
    }

    @OnClick({R.id.im_fanhui, R.id.tv_baocun, R.id.layout_fuyaoren, R.id.layout_zhouqi, R.id.tv_tianjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.tv_baocun:

                break;
            case R.id.layout_fuyaoren:
                break;
            case R.id.layout_zhouqi:
                break;
            case R.id.tv_tianjia:
                // Adds are allowed while size is at most 4. At size 4 the next label is "5次" and
                // size becomes 5; the next tap sees 5 > 4 and shows the limit toast.
                if (list.size() > 4) {
                    Toast.makeText(this, "最多添加5个", Toast.LENGTH_SHORT).show();
                } else {
                    cishu = list.size() + 1;
                    list.add(cishu + "次");
                    // setList receives the same list object that was just changed.
                    adapter.setList(list);
                }

                break;

        }
    }

}
