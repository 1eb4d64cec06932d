/*
 * Generated ButterKnife binder for ScoreCountView: bind looks up the refresh layout and the list
 * view by ID in the source, casts them and stores them in the target's fields, and unbind clears
 * those fields again.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ScoreCountView$$ViewBinder<T extends ScoreCountView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is missing, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.view_score_rank_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.view_score_rank_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_score_rank_list_view, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.view_score_rank_list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.listView = null;
  }
}
