/*
 * Binds SapMyGroupFragment's title view and list view by id: bind looks each one up in source,
 * casts it and stores it in the target's field, and unbind sets both fields back to null.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class SapMyGroupFragment$$ViewBinder<T extends SapMyGroupFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and castView fails on a view of another type;
    // the quoted field name is used only in that error.
    view = (View) finder.findRequiredView(source, R.id.fragment_sap_my_group_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_sap_my_group_commonTitleView, "field 'commonTitleView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_sap_my_group_listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fragment_sap_my_group_listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.listView = null;
  }
}
