/*
 * Binds the title bar and list view of ContactTemplateListFragment from the inflated view.
 * findRequiredView fails if either id is absent, and unbind clears both references again.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactTemplateListFragment$$ViewBinder<T extends ContactTemplateListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_contact_template_list_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_contact_template_list_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_contact_template_list_lv, "field 'listView'");
    target.listView = (MeasureListView) finder.castView(view, R.id.frg_contact_template_list_lv, "field 'listView'");
  }

  /**
   * Nulls both bound views so the fragment drops its references to the views bound above.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
