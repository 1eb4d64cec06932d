/*
 * Binds the settings fragment's list view from the inflated view, failing in findRequiredView if
 * the id is absent, and nulls it again on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactTemplateSettingFragment$$ViewBinder<T extends ContactTemplateSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_contact_template_setting_lv, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.frg_contact_template_setting_lv, "field 'listView'");
  }

  /**
   * Drops the reference so the fragment no longer holds the bound list view.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
