/*
 * Horizontally scrolling strip of tabs tied to a ViewPager. setCustomTabView and
 * setDistributeEvenly must be set before setViewPager, which reads them while it inflates one tab
 * per page. Tab clicks move the pager, and a page-change listener registered there repaints the
 * tab backgrounds so the selected page's tab carries an indicator colour.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one tab per page, made from the custom tab layout with the page
 * title in its text view; a tab click shows its page, the selected tab takes the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Holds the tabs in page order, so a tab's child index equals its page index.
     */
    private final LinearLayout mTabStrip;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private int[] mIndicatorColors = {0xFF33B5E5};
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets evenly distributed tabs stretch across the full width when they fit.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        mIndicatorColors = colors;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first, so calling again rebuilds the strip; a null pager leaves it
        // empty.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
            ((TextView) tab.findViewById(mTabViewTextViewId)).setText(adapter.getPageTitle(i));
            if (mDistributeEvenly) {
                // Zero width with weight 1 gives each tab an equal share of the strip width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                tab.setLayoutParams(lp);
            }
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        // Paints the starting selection, since onPageSelected only fires on later page changes.
        markSelected(viewPager.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // The selected tab gets the colour at its index modulo the array length, e.g. with two
            // colours tab 3 uses colour 1; every other tab gets 0, a transparent background.
            mTabStrip.getChildAt(i).setBackgroundColor(i == position ? mIndicatorColors[i % mIndicatorColors.length] : 0);
        }
    }
}
