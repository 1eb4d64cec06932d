/*
 * Binds the join-company confirmation fragment to its layout. bind stores the short-name and
 * full-name text views in the fragment's fields and sends taps on the ensure button to
 * clickEnsure. unbind clears the two fields.
 */
package com.selrador.mobile.frame.fragment.contact.joincompany;

import android.view.View;

import com.selrador.mobile.R;

public class ContactJoinCompanyEnsureFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.joincompany.ContactJoinCompanyEnsureFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source lacks the id, and the quoted description names the field
    // in the error. castView then converts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.fragment_join_company_ensure_tv_company_short, "field 'tvCompanyShort'");
    target.tvCompanyShort = finder.castView(view, R.id.fragment_join_company_ensure_tv_company_short, "field 'tvCompanyShort'");
    view = finder.findRequiredView(source, R.id.fragment_join_company_ensure_tv_company_all, "field 'tvCompanyAll'");
    target.tvCompanyAll = finder.castView(view, R.id.fragment_join_company_ensure_tv_company_all, "field 'tvCompanyAll'");
    view = finder.findRequiredView(source, R.id.fragment_contact_home_civ_join_company_ensure_tv_ensure, "method 'clickEnsure'");
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks does not fire a
    // burst of join requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickEnsure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCompanyShort = null;
    target.tvCompanyAll = null;
  }
}
