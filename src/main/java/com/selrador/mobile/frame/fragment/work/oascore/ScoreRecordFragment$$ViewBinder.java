/*
 * Wires the three views that ScoreRecordFragment reads from its layout. bind looks up each id in
 * source through the ButterKnife finder, which fails with the quoted field label if a view is
 * missing, then casts it and stores it in the target's public field. unbind sets the same three
 * fields back to null so the fragment holds no view references afterwards.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreRecordFragment$$ViewBinder<T extends ScoreRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_score_record_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_score_record_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_score_record_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.fragment_score_record_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_score_record_pullableListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_score_record_pullableListView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.pullToRefreshLayout = null;
    target.listView = null;
  }
}
