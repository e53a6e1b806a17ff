/*
 * setViewPager builds one TextView tab per adapter page inside a horizontal LinearLayout and
 * registers an inner PageListener on the pager. That listener restyles the tabs through select on
 * each page selection and forwards all three callbacks to the optional delegate. A tab click only
 * calls setCurrentItem, so the highlight changes through the pager's callback, not in the click
 * itself.
 */
package com.garraria.bianque.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled from the adapter's page titles.
 * Tapping a tab turns to its page; the current page's tab is highlighted and scrolled into view.
 * Page events are passed on to the listener given with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of the scroll view; it holds the tabs in adapter order, so a child's index
     * equals its page position.
     */
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager pager) {
        // Removing the listener first keeps repeated setViewPager calls from registering it twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // The tabs are rebuilt from scratch, so later changes to the adapter's pages show only
        // after setViewPager is called again.
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The pager reports no selection for the page already current, so the first highlight is
        // set here.
        select(pager.getCurrentItem());
    }

    /**
     * PageListener reads the delegate at each event, so it may be set before or after
     * setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? 0xFF2E9E6B : 0xFF666666);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the strip. With a width of 400 and a tab at left 500 and 100
            // wide, the scroll goes to 350 and the tab sits at 150..250 on screen; smoothScrollTo
            // keeps the target within the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
