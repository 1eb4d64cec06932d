/*
 * Connects the three view fields of WorkmateFragment to the views in its inflated layout, and
 * clears them again on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;

public class WorkmateFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.selectuser.WorkmateFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id as a required view and then cast to the field's type. The quoted
   * text names the field in ButterKnife's error message if the view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_colleague_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_contact_create_companygroup_colleague_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_colleague_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.fragment_contact_create_companygroup_colleague_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_colleague_letter, "field 'letter_tv'");
    target.letter_tv = finder.castView(view, R.id.fragment_contact_create_companygroup_colleague_letter, "field 'letter_tv'");
  }

  /**
   * Clears exactly the fields that bind sets, so the fragment keeps no view references after
   * unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.sideBar = null;
    target.letter_tv = null;
  }
}
