/*
 * Wires the query activity's five bound fields to views in its layout and clears them again. bind
 * looks each view up by its resource id in source, then casts it to the field's type; the quoted
 * field name labels the error raised when a view is missing or has another type. unbind sets the
 * same fields back to null, so the activity keeps no view references after teardown.
 */
package com.selrador.mobile.oadesign.frame.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OADesignExecQueryActivity$$ViewBinder<T extends com.selrador.mobile.oadesign.frame.activity.OADesignExecQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up and cast in turn, so a missing required id stops binding at that
    // field and the fields after it are left unset.
    view = finder.findRequiredView(source, R.id.oadesign_activity_common_fr_rootview, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.oadesign_activity_common_fr_rootview, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.oadesign_activity_common_defalut_list_layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.oadesign_activity_common_defalut_list_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_searchview, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.fragment_contact_principal_searchview, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_contact_principal_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so a field added to one method must also be added
    // to the other.
    target.frameLayout = null;
    target.layout = null;
    target.searchView = null;
    target.titleView = null;
    target.listView = null;
  }
}
