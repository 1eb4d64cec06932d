/*
 * Looks up the refresh layout and the list view by id in the given source and assigns them to the
 * fragment's fields. findRequiredView raises an error if either id is absent. unbind sets both
 * fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PayBillDetailFragment$$ViewBinder<T extends PayBillDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_detail_mainList, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_pay_bill_detail_mainList, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
