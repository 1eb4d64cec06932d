/*
 * Wires a ScoreRankView's two views to its public fields. bind looks up each required id in the
 * source, casts the view and stores it on the target, and fails with an exception if an id is
 * absent. unbind nulls both fields so the target stops holding the views.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreRankView$$ViewBinder<T extends ScoreRankView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_score_rank_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.view_score_rank_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_score_rank_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.view_score_rank_list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.listView = null;
  }
}
