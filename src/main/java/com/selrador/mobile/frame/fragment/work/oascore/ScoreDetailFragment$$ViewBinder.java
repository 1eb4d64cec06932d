/*
 * Generated ButterKnife binder for ScoreDetailFragment. bind finds the title bar, the
 * pull-to-refresh layout and the list view in the source by resource ID, casts each one to its
 * field type and stores it on the fragment. unbind clears the same three fields.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ScoreDetailFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ScoreDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the ID is not in the layout, so
    // the fragment layout must contain all three views.
    view = finder.findRequiredView(source, R.id.fragment_score_detail_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_score_detail_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_score_detail_pullToRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.fragment_score_detail_pullToRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_score_detail_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.fragment_score_detail_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
