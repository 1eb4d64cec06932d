/*
 * Binds the fragment's pull-to-refresh container and its list view from the inflated layout onto
 * the fragment's two fields, looking each view up by id and then casting it to its widget type.
 * unbind clears both fields again, so bind must run before the fragment touches them.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class LogisticsFinishedDetailFragment$$ViewBinder<T extends LogisticsFinishedDetailFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
		target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
		view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
		target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
	}

	/**
	 * Nulling the fields drops the fragment's references to the views, so nothing keeps the old
	 * view tree reachable once it is unbound.
	 */
	@Override
	public void unbind(T target) {
		target.refreshLayout = null;
		target.listView = null;
	}
	
}
