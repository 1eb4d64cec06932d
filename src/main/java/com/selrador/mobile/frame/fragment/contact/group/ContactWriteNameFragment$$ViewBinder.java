/*
 * Binds the five views of ContactWriteNameFragment's layout to its public fields and connects the
 * icon's click to iconOnclick, and unbind clears those fields again. bind must run on an inflated
 * layout, since each findRequiredView looks up its id in source and takes the quoted field or
 * method name for its error text. castView then gives each view its field's type.
 */
package com.selrador.mobile.frame.fragment.contact.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactWriteNameFragment$$ViewBinder<T extends ContactWriteNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_contact_create_companygroup_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frag_contact_create_companygroup_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frag_contact_create_companygroup_icon, "field 'icon' and method 'iconOnclick'");
    target.icon = (ImageView) finder.castView(view, R.id.frag_contact_create_companygroup_icon, "field 'icon'");
    // DebouncingOnClickListener drops repeat taps that come in quick succession, and the tapped
    // view p0 is not passed on, because iconOnclick takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iconOnclick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frag_contact_create_companygroup_tv, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.frag_contact_create_companygroup_tv, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.frag_contact_create_companygroup_edittext, "field 'edittext'");
    target.edittext = (EditText) finder.castView(view, R.id.frag_contact_create_companygroup_edittext, "field 'edittext'");
    view = (View) finder.findRequiredView(source, R.id.frag_contact_create_companygroup_recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.frag_contact_create_companygroup_recyclerview, "field 'recyclerview'");
  }

  /**
   * Nulls every field that bind set, so the fragment no longer holds views from a destroyed
   * layout; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.icon = null;
    target.text = null;
    target.edittext = null;
    target.recyclerview = null;
  }
}
