/*
 * Looks up nine views by id in the given source and assigns them to PayBillFragment's fields.
 * These are the title bar, drawer layout, today's amount and count texts, refresh layout and
 * expandable list for the report, and the filter drawer's title and its start and end month items.
 * findRequiredView raises an error when an id is absent, so the layout must contain each of them,
 * and castView converts each view to the field's declared type.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PayBillFragment$$ViewBinder<T extends PayBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_pay_bill_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_pay_bill_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.frag_pay_bill_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_today_money, "field 'today_money'");
    target.today_money = finder.castView(view, R.id.frag_pay_bill_today_money, "field 'today_money'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_today_number, "field 'today_number'");
    target.today_number = finder.castView(view, R.id.frag_pay_bill_today_number, "field 'today_number'");
    // R.id.refresh_view is the same id the detail fragment binds for its refresh layout; each
    // binder only looks it up in its own source.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_mainList, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_pay_bill_mainList, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_filler_title, "field 'fillerTitleView'");
    target.fillerTitleView = finder.castView(view, R.id.frag_pay_bill_filler_title, "field 'fillerTitleView'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_filler_start, "field 'fillerStart'");
    target.fillerStart = finder.castView(view, R.id.frag_pay_bill_filler_start, "field 'fillerStart'");
    view = finder.findRequiredView(source, R.id.frag_pay_bill_filler_end, "field 'fillerEnd'");
    target.fillerEnd = finder.castView(view, R.id.frag_pay_bill_filler_end, "field 'fillerEnd'");
  }

  /**
   * Clears every field bound above so the fragment holds no views after unbinding; a field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.drawerLayout = null;
    target.today_money = null;
    target.today_number = null;
    target.refreshLayout = null;
    target.listView = null;
    target.fillerTitleView = null;
    target.fillerStart = null;
    target.fillerEnd = null;
  }
}
