/*
 * Connects the four views that PayBankSelectFragment marks with @Bind: title bar, search box,
 * pull-to-refresh layout and list. Each one is looked up by id with findRequiredView and then cast
 * to the field's type, so a missing id or a wrong view class fails when binding. The field name
 * passed with each call appears in that error.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class PayBankSelectFragment$$ViewBinder<T extends PayBankSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_pay_bank_select_layout_titleview, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_pay_bank_select_layout_titleview, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_pay_bank_select_layout_searchview, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.fragment_pay_bank_select_layout_searchview, "field 'searchView'");
    // refresh_listview_layout and refresh_listview are shared ids, also bound by
    // PayAgentFragment's binder, so both fragments' layouts must contain views with these ids.
    view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  /**
   * unbind clears all four fields so the fragment keeps no views after they are destroyed.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
