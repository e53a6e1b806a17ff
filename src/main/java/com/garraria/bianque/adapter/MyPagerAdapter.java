/*
 * Serves a fixed list of fragments as ViewPager pages and gives a tab title for each page.
 */
package com.garraria.bianque.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages and tab titles are matched by index; the tab strip reads the titles from getPageTitle.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        // The caller's list and array are kept as given, not copied.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from the fragment list, so titles needs at least as many entries as
        // there are fragments, or getPageTitle throws for the pages beyond them.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
