/*
 * Connects the three views that PayAgentFragment marks with @Bind to its fields: the title bar,
 * the pull-to-refresh layout and its list. Each lookup goes through findRequiredView, which makes
 * ButterKnife fail at bind time when an id is missing from the inflated layout. unbind nulls the
 * same three fields.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class PayAgentFragment$$ViewBinder<T extends PayAgentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id names the target field, so a failed lookup or cast reports
    // which field was affected.
    view = (View) finder.findRequiredView(source, R.id.frg_pay_agent_title, "field 'commonTitleView'");
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.frg_pay_agent_title, "field 'commonTitleView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields means the fragment no longer holds references to views that have been
    // torn down.
    target.commonTitleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
