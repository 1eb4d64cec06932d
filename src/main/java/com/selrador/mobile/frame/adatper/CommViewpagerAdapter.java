/*
 * Pages a fixed list of Fragments through FragmentPagerAdapter, with optional tab titles supplied
 * by setPageTitle.
 */
package com.selrador.mobile.frame.adatper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用 Fragment ViewPager 适配器，标题可由 setPageTitle 设置
 */
public class CommViewpagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] pageTitle;

    public CommViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setPageTitle(String[] pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an exception.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles match pages by index; with two titles for three pages, the third page falls back
        // to the default title from super.
        if (pageTitle != null && position < pageTitle.length) {
            return pageTitle[position];
        }
        return super.getPageTitle(position);
    }
}
