/*
 * Looks up the bank search screen's three views by resource id and stores them in the activity's
 * fields, casting each to its field type. bind must run after the layout is set, because each
 * lookup is required and fails when its id is missing; unbind reverses it.
 */
package com.selrador.mobile.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.quadatra.widget.searchview.SearchInputView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class PaySearchBankActivity$$ViewBinder<T extends PaySearchBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_pay_search_bank_searchInputView, "field 'searchInputView'");
    target.searchInputView = finder.castView(view, R.id.activity_pay_search_bank_searchInputView, "field 'searchInputView'");
    view = finder.findRequiredView(source, R.id.activity_pay_search_bank_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_pay_search_bank_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.activity_pay_search_bank_pullableListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.activity_pay_search_bank_pullableListView, "field 'listView'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity stops referring to its views.
   */
  @Override public void unbind(T target) {
    target.searchInputView = null;
    target.pullToRefreshLayout = null;
    target.listView = null;
  }
}
