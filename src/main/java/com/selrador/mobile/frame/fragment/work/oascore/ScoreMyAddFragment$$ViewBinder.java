/*
 * Looks up the three views that ScoreMyAddFragment uses from its layout and stores them in the
 * fragment's public fields. bind finds each view by resource id on the source and then casts it to
 * the field's type. If a required view is absent, the quoted field name identifies the failing
 * field. unbind clears the same three fields.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ScoreMyAddFragment$$ViewBinder<T extends ScoreMyAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast against the same id and field name, so a mismatch reports
    // which field went wrong.
    view = finder.findRequiredView(source, R.id.fragment_score_my_add_ctv, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_score_my_add_ctv, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_score_my_add_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.fragment_score_my_add_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_score_my_add_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_score_my_add_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views it no longer shows.
    target.commonTitleView = null;
    target.pullToRefreshLayout = null;
    target.listView = null;
  }
}
