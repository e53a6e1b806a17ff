/*
 * Shows search results on two tabbed pages, illness and articles, using a ViewPager tied to a
 * SlidingTabLayout, with the "kwords" extra as the title. The "type" extra picks the starting
 * page: "2" opens the articles page and anything else opens the illness page. Each later page
 * change is posted on the default EventBus as a MessageEvent. The listener is added after the
 * initial setCurrentItem, so opening the starting page posts nothing. Tapping the back icon or
 * anywhere on the title bar closes the screen.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garraria.bianque.Fragment.SearchResult_articalFragment;
import com.garraria.bianque.Fragment.SearchResult_illnessFragment;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.MyPagerAdapter;
import com.garraria.bianque.event.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果Activity
 */
public class SearchResultActivity extends BaseActivity {
    //elements
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_base_page)
    ViewPager vpBasePage;
    //data
    private MyPagerAdapter mAdapter;
    /**
     * The order of this array fixes the page order: index 0 is the illness page and index 1 the
     * articles page. setCurrentItem(1) and the position check in the listener depend on it.
     */
    private final String[] mTitles = {"疾病", "文章"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String type;

    @Override
    int setLayout() {
        return R.layout.activity_search_reasult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        initView();
        initData();
    }


    private void initView() {
        // Each fragment is given only its tab title, not the search keyword.
        mFragments.add(SearchResult_illnessFragment.getInstance(mTitles[0]));
        mFragments.add(SearchResult_articalFragment.getInstance(mTitles[1]));
        // The adapter pairs fragments with titles by index, and both collections hold two entries.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vpBasePage.setAdapter(mAdapter);

        // The tab layout is attached after the pager has its adapter, because it reads the page
        // titles from it.
        tabLayout.setViewPager(vpBasePage);

        // Only the exact value "2" chooses the articles page. Both branches then register the same
        // page listener.
        if (type.equals("2")) {
            vpBasePage.setCurrentItem(1);
            initPageChange();
        } else {
            vpBasePage.setCurrentItem(0);
            initPageChange();
        }


    }

    /**
     * 监听页面的相应位置
     */
    private void initPageChange() {
        vpBasePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 posts event type 11. Every other page posts event type 12.
                if (position == 0) {
                    // A new event object is built for each selection, and its content is a fixed
                    // label rather than the keyword.
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setType(11);
                    messageEvent.setContent("疾病2");
                    EventBus.getDefault().post(messageEvent);
                } else {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setType(12);
                    messageEvent.setContent("文章2");
                    EventBus.getDefault().post(messageEvent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // The keyword is used only as the title text here.
        String kwords = intent.getStringExtra("kwords");
        tvName.setText(kwords);
    }

    @OnClick({R.id.iv_back, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The whole title bar closes the screen, just like the back icon.
            case R.id.rl_title:
                finish();
                break;
        }
    }

}
