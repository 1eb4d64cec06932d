/*
 * Connects ScoreProjectFragment's two view fields to its layout: bind looks up each view by id,
 * fails if it is absent, and casts it into the field, while unbind clears both fields again.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ScoreProjectFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ScoreProjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and is used only to describe a failed lookup or cast.
        view = finder.findRequiredView(source, R.id.fragment_score_project_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.fragment_score_project_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_score_project_pullableListView, "field 'listView'");
        target.listView = (PullableListView) finder.castView(view, R.id.fragment_score_project_pullableListView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Reverses bind, leaving both fields null until the next bind.
        target.pullToRefreshLayout = null;
        target.listView = null;
    }
}
