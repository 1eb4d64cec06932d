/*
 * Finds the title bar, the pull-to-refresh container and its list in the fragment's layout, then
 * stores them in the fragment's package-private fields; unbind clears those fields again.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OrderTrackDetailFragment$$ViewBinder<T extends OrderTrackDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when an id is absent, and
        // castView does the same when the view's type differs, so the layout ids and field types
        // must stay in step.
        view = (View) finder.findRequiredView(source, R.id.frg_order_track_detail_title, "field 'titleView'");
        target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_order_track_detail_title, "field 'titleView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
        target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references keeps the fragment from holding views after unbinding.
        target.titleView = null;
        target.refreshLayout = null;
        target.listView = null;
    }
}
