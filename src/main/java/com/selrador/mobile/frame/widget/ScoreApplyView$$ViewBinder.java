/*
 * Binds a ScoreApplyView's pull-to-refresh container and its list by id, throwing at bind time if
 * either is missing or mistyped; unbind nulls both fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreApplyView$$ViewBinder<T extends com.selrador.mobile.frame.widget.ScoreApplyView> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_score_apply_pullToRefreshLayout, "field 'pullToRefreshLayout'");
		target.pullToRefreshLayout = finder.castView(view, R.id.view_score_apply_pullToRefreshLayout, "field 'pullToRefreshLayout'");
		// ScoreApplyView sets its adapter and refresh listener on these views right after binding,
		// so both must be bound first.
		view = finder.findRequiredView(source, R.id.view_score_apply_list_view, "field 'listView'");
		target.listView = finder.castView(view, R.id.view_score_apply_list_view, "field 'listView'");
	}

	@Override
	public void unbind(T target) {
		target.pullToRefreshLayout = null;
		target.listView = null;
	}
}
