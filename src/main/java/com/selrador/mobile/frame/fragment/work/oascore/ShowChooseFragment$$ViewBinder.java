/*
 * Wires ShowChooseFragment's views: bind finds the company name text, the whole-company row, its
 * icon and the list view in source, casts each and stores it in the target's public field. It also
 * attaches a click listener to the delete icon that calls clickDeleteAllCompany. unbind clears the
 * four fields but does not remove that click listener, and the delete icon itself is never stored
 * on the target.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ShowChooseFragment$$ViewBinder<T extends ShowChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_show_chouse_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.fragment_show_chouse_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.fragment_show_chouse_ll_all_company, "field 'llAllCompany'");
    target.llAllCompany = finder.castView(view, R.id.fragment_show_chouse_ll_all_company, "field 'llAllCompany'");
    view = finder.findRequiredView(source, R.id.fragment_show_chouse_all_company_iv_icon, "field 'ivCompanyIcon'");
    target.ivCompanyIcon = finder.castView(view, R.id.fragment_show_chouse_all_company_iv_icon, "field 'ivCompanyIcon'");
    view = finder.findRequiredView(source, R.id.fragment_show_chouse_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_show_chouse_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_show_chouse_all_company_iv_delete, "method 'clickDeleteAllCompany'");
    // ButterKnife's debouncing listener drops further clicks that arrive right after one has been
    // handled, so a quick double tap calls clickDeleteAllCompany once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteAllCompany();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCompanyName = null;
    target.llAllCompany = null;
    target.ivCompanyIcon = null;
    target.listView = null;
  }
}
