/*
 * Binds the fragment's titleView and listView fields to their views by resource ID when bind is
 * called, casting each found view to the field's type, and clears both fields in unbind. Each
 * lookup uses findRequiredView, and the string argument names the field for error messages.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryImportContactSubFragment$$ViewBinder<T extends ICQueryImportContactSubFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_icquery_import_contact_sub_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_icquery_import_contact_sub_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_icquery_import_contact_sub_lv, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fragment_icquery_import_contact_sub_lv, "field 'listView'");
  }

  /**
   * Nulls both fields so the fragment no longer holds the views once they are released.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
