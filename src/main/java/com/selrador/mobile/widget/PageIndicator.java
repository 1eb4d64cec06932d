package com.selrador.mobile.widget;

import android.support.v4.view.ViewPager;

/**
 * An indicator of the page a ViewPager shows.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /** Follows pager: shows its pages and the current one. */
    void setViewPager(ViewPager pager);

    /** Follows pager, starting at page initialPosition. */
    void setViewPager(ViewPager pager, int initialPosition);

    void setCurrentItem(int item);

    void notifyDataSetChanged();
}
