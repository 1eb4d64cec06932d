/*
 * Looks up the three required views of ChooseLocationFragment by resource ID, casts each to its
 * field's type and assigns it to the target's title, search and list fields. unbind clears those
 * same fields.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ChooseLocationFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.maplocation.ChooseLocationFragment> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the layout lacks
    // this view, so binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.fragment_oa_chouse_location_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_oa_chouse_location_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_chouse_location_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_oa_chouse_location_searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_chouse_location_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_oa_chouse_location_listView, "field 'listView'");
  }

  @Override 
  public void unbind(T target) {
    // Dropping the view references lets the views be collected once the fragment's view hierarchy
    // is torn down.
    target.commonTitleView = null;
    target.searchView = null;
    target.listView = null;
  }
}
