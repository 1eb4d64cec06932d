/*
 * Binds the partner-selection fragment's search view, expandable list, tips text and OK button by
 * resource id, and routes OK clicks through a debouncing listener to the fragment's ok method.
 * unbind clears the same four fields.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import com.selrador.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class ICQueryCmSelectPartnerFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryCmSelectPartnerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_query_select_partner_search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.ic_query_select_partner_search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.ic_query_select_partner_list, "field 'listview'");
    target.listview = finder.castView(view, R.id.ic_query_select_partner_list, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ic_query_select_partner_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.ic_query_select_partner_tips, "field 'txtTips'");
    // One lookup serves two purposes: it fills the txtOk field and it is the view that receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.ic_query_select_partner_ok, "field 'txtOk' and method 'ok'");
    target.txtOk = finder.castView(view, R.id.ic_query_select_partner_ok, "field 'txtOk'");
    // The debouncing listener drops rapid repeat taps, so ok runs once per deliberate press.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ok();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the views be released while the fragment instance lives on.
    target.searchView = null;
    target.listview = null;
    target.txtTips = null;
    target.txtOk = null;
  }
}
