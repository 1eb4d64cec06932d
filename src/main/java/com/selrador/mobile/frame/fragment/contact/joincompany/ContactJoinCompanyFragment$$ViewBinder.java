/*
 * Binds the company-code input view to civCompanyCode and sends taps on the next button to
 * clickNext through a debouncing listener. unbind clears only the field and leaves the listener on
 * its view.
 */
package com.selrador.mobile.frame.fragment.contact.joincompany;

import android.view.View;

import com.selrador.mobile.R;

public class ContactJoinCompanyFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.joincompany.ContactJoinCompanyFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks the id, findRequiredView fails and quotes this field description in the
    // message.
    view = finder.findRequiredView(source, R.id.fragment_contact_home_civ_join_company_civ_company_code, "field 'civCompanyCode'");
    target.civCompanyCode = finder.castView(view, R.id.fragment_contact_home_civ_join_company_civ_company_code, "field 'civCompanyCode'");
    view = finder.findRequiredView(source, R.id.fragment_contact_home_civ_join_company_tv_next, "method 'clickNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.civCompanyCode = null;
  }
}
