/*
 * Looks up the material picker fragment's title view and list view by resource id and stores them
 * on the target, raising an error that names the field if either id is missing. unbind clears both
 * references.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ScanTaskSelectMateriel$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskSelectMateriel> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_icquery_auth_company_select_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frag_icquery_auth_company_select_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frag_icquery_auth_company_select_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.frag_icquery_auth_company_select_list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
