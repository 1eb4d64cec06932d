/*
 * Binds the company list screen's four views: the pull-to-refresh layout, the sticky expandable
 * list, the letter overlay `TextView` and the side bar. Each is found by ID with
 * `findRequiredView` and cast to its field type; `unbind` sets all four fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;

public class OACompanyListFragment$$ViewBinder<T extends OACompanyListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single `view` variable is reused for each lookup, and each lookup is cast before the
        // next one replaces it.
        View view = (View) finder.findRequiredView(source, R.id.refresh_sticky_swipe_expand_listview_layout, "field 'mPullToRefreshLayout'");
        target.mPullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_sticky_swipe_expand_listview_layout, "field 'mPullToRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.refresh_sticky_swipe_expand_listview, "field 'mPullableStickySwipeExpandableListView'");
        target.mPullableStickySwipeExpandableListView = (PullableStickySwipeExpandableListView) finder.castView(view, R.id.refresh_sticky_swipe_expand_listview, "field 'mPullableStickySwipeExpandableListView'");
        view = (View) finder.findRequiredView(source, R.id.frg_company_list_dialog, "field 'txtDialog'");
        target.txtDialog = (TextView) finder.castView(view, R.id.frg_company_list_dialog, "field 'txtDialog'");
        view = (View) finder.findRequiredView(source, R.id.frg_company_list_bar, "field 'mSideBar'");
        target.mSideBar = (SideBar) finder.castView(view, R.id.frg_company_list_bar, "field 'mSideBar'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshLayout = null;
        target.mPullableStickySwipeExpandableListView = null;
        target.txtDialog = null;
        target.mSideBar = null;
    }
}
