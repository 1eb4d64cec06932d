/*
 * Fills the paging widget's tab strip, swipeable pager and second pager fields from its inflated
 * layout by required-id lookup and cast, and clears all three on unbind.
 */
package com.selrador.mobile.oadesign.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;

public class OADesignPageView$$ViewBinder<T extends OADesignPageView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is not found or the view has another type, the quoted field description
        // identifies the field in the failure.
        view = (View) finder.findRequiredView(source, R.id.item_tabband_viewpager_layout_scroll_tab, "field 'tabScroll'");
        target.tabScroll = (TabBandViewPagerScrollView) finder.castView(view, R.id.item_tabband_viewpager_layout_scroll_tab, "field 'tabScroll'");
        view = (View) finder.findRequiredView(source, R.id.item_tabband_viewpager_layout_viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.item_tabband_viewpager_layout_viewpager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.item_tabband_viewpager_layout_notmove_viewpager, "field 'notMoveViewPager'");
        target.notMoveViewPager = (NotMoveViewPager) finder.castView(view, R.id.item_tabband_viewpager_layout_notmove_viewpager, "field 'notMoveViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the views, so the widget must be bound again
        // before its methods touch them.
        target.tabScroll = null;
        target.viewPager = null;
        target.notMoveViewPager = null;
    }
}
