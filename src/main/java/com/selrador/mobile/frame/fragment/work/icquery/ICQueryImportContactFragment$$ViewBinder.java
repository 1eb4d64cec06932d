/*
 * Binds the import-contact fragment's title view, pull-to-refresh layout and list view from source
 * into the target's fields. It throws if any ID is missing or any view has the wrong type. unbind
 * nulls the same three fields. No click listeners are attached here; the fragment sets them itself
 * in initUI.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class ICQueryImportContactFragment$$ViewBinder<T extends ICQueryImportContactFragment> implements ViewBinder<T>
{
  @Override
  public void bind(final Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_icquery_import_contact_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_icquery_import_contact_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_import_contact_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_icquery_import_contact_lv, "field 'listView'");
  }

  @Override
  public void unbind(T target)
  {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
