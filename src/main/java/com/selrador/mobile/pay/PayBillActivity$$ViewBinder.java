/*
 * Connects a PayBillActivity to its inflated layout. bind looks up each required view by resource
 * id, casts it into the matching activity field, and attaches click listeners that call the
 * activity's handler methods; unbind later clears the view fields. The main list, the total views,
 * the pull-to-refresh layout and every filter drawer control go through this one pass, so bind
 * must run before the activity touches any of those fields.
 */
package com.selrador.mobile.pay;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * Generic in T so the binder also accepts subclasses of PayBillActivity; it writes the fields
 * directly, so they must stay non-private in the activity.
 */
public class PayBillActivity$$ViewBinder<T extends PayBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, the activity itself when ButterKnife.bind(this) is
   * called; the quoted strings name the field or method in the error raised when a lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is absent from the layout, and
    // castView converts to the field's declared type, so a widget whose type differs from the
    // field (transactionTv is an EditText) fails here rather than later.
    view = finder.findRequiredView(source, R.id.activity_pay_bill_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.activity_pay_bill_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.activity_pay_bill_mainList, "field 'mainListView'");
    target.mainListView = finder.castView(view, R.id.activity_pay_bill_mainList, "field 'mainListView'");
    view = finder.findRequiredView(source, R.id.activity_pay_bill_today_money, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.activity_pay_bill_today_money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_bill_today_number, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.activity_pay_bill_today_number, "field 'numberTv'");
    // These views belong to the filter drawer; findRequiredView succeeds while the drawer is
    // closed because its content is part of the same inflated layout.
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_start_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.activity_pay_bill_filte_start_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_end_tv, "field 'endTv'");
    target.endTv = finder.castView(view, R.id.activity_pay_bill_filte_end_tv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_transaction_tv, "field 'transactionTv'");
    target.transactionTv = finder.castView(view, R.id.activity_pay_bill_filte_transaction_tv, "field 'transactionTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.activity_pay_bill_filte_state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_paytype_tv, "field 'paytypeTv'");
    target.paytypeTv = finder.castView(view, R.id.activity_pay_bill_filte_paytype_tv, "field 'paytypeTv'");
    // Click targets reuse the local view and are not kept in fields; only their listeners remain
    // attached.
    view = finder.findRequiredView(source, R.id.activity_pay_bill_back, "method 'clickBack'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filter, "method 'clickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFilter();
      }
    });
    // Closes the drawer that clickFilter opens; both calls act on the drawer at Gravity.END.
    view = finder.findRequiredView(source, R.id.activity_pay_filter_bill_back, "method 'filterClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filterClickBack();
      }
    });
    // Submit hands over to filterClickFilter, which closes the drawer and reloads page one with
    // the chosen filters.
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_submit, "method 'filterClickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filterClickFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_start, "method 'filterStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filterStart();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_end, "method 'filterEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filterEnd();
      }
    });
    // The transaction number filter is read from the transactionTv text each time a request is
    // built, not through this click.
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_transaction, "method 'filterTransaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filterTransaction();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_state, "method 'filterState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filterState();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_bill_filte_paytype, "method 'filterPaytype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filterPaytype();
      }
    });
  }

  /**
   * Only the view fields are nulled so the views can be collected; the click listeners set in bind
   * stay on their views.
   */
  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.refreshLayout = null;
    target.mainListView = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.startTv = null;
    target.endTv = null;
    target.transactionTv = null;
    target.stateTv = null;
    target.paytypeTv = null;
  }
}
