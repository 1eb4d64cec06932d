/*
 * Finds the list fragment's title bar and list-table view in the inflated layout, casts each one
 * to its field's declared type and stores it in the fragment, then clears both fields on unbind.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OADesignListTableFragment$$ViewBinder<T extends com.selrador.mobile.oadesign.frame.fragment.OADesignListTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, so both
    // ids must stay in the list layout.
    view = finder.findRequiredView(source, R.id.oadesign_fragment_list_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.oadesign_fragment_list_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.oadesign_fragment_list_table_view, "field 'mListTableView'");
    target.mListTableView = finder.castView(view, R.id.oadesign_fragment_list_table_view, "field 'mListTableView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.mListTableView = null;
  }
}
