/*
 * ButterKnife view binder for ICQueryAuthFilterFragment: bind finds the title view and the list
 * view in the inflated source by resource ID, casts them and stores them in the fragment's fields,
 * and fails if either view is missing; unbind nulls both fields so the fragment keeps no old
 * views.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryAuthFilterFragment$$ViewBinder<T extends ICQueryAuthFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_icquery_auth_company_select_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frag_icquery_auth_company_select_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frag_icquery_auth_company_select_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.frag_icquery_auth_company_select_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
