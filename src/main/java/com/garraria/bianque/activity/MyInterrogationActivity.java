/*
 * Shows five tabs over a ViewPager, with one MyInterrogationFragment per title in mTitles, each
 * built by getInstance from that title. MyPagerAdapter receives the fragment list and the titles
 * in the same order. The SlidingTabLayout is attached to the pager after the pager has its
 * adapter.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garraria.bianque.Fragment.MyInterrogationFragment;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.MyPagerAdapter;
import com.garraria.bianque.adapter.WenzhenAdapter;

import java.util.ArrayList;

/**
 * 我的问诊
 */
public class MyInterrogationActivity extends BaseActivity {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_base_page)
    ViewPager vpBasePage;
    WenzhenAdapter adapter;
    private MyPagerAdapter mAdapter;
    private int prePosition  = -1;
    /**
     * Tab titles; their order fixes the order of the fragments and the tabs.
     */
    private final String[] mTitles = {
            "全部","服务中" , "未付款" ,"已完成","已取消"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    int setLayout() {
        return R.layout.activity_my_interrogation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    private void initView() {
        // One fragment per title, so fragment i goes with mTitles[i].
        for (int i = 0;i<mTitles.length;i++){
            mFragments.add(MyInterrogationFragment.getInstance(mTitles[i]));
        }

       mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments,mTitles);

        vpBasePage.setAdapter(mAdapter);

        // Attached after setAdapter, so the tab strip is linked to a pager that already holds its
        // pages.
        tabLayout.setViewPager(vpBasePage);

    }

    private void initData() {

    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.im_fanhui)
    public void onViewClicked() {
        finish();
    }
}
