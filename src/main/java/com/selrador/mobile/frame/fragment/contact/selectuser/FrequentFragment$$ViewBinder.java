/*
 * Binds the fragment's recent-contacts list view by its layout id when the view is created, and
 * clears that reference again when the binding is torn down.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FrequentFragment$$ViewBinder<T extends FrequentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the id is missing from the layout, then casts the found view into the target's
    // listView field.
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_common_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_contact_create_companygroup_common_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
