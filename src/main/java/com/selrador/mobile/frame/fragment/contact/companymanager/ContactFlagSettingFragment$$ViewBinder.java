/*
 * Connects the fragment's title bar and tag container fields to views looked up by resource ID
 * when bind runs. unbind clears both fields so the fragment no longer holds those views.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactFlagSettingFragment$$ViewBinder<T extends ContactFlagSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the ID is missing, so both views
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.frag_contact_flag_setting_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_contact_flag_setting_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_flag_setting_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.fragment_contact_flag_setting_container, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.llContainer = null;
  }
}
