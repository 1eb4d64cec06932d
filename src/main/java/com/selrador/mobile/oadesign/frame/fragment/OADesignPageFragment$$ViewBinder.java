/*
 * Finds the paged form's title bar and tab view in the inflated layout, assigns them to the
 * fragment's fields, and sets both back to null on unbind.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OADesignPageFragment$$ViewBinder<T extends com.selrador.mobile.oadesign.frame.fragment.OADesignPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oadesign_fragment_page_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.oadesign_fragment_page_title_view, "field 'titleView'");
    // A missing tab view id makes findRequiredView throw with the quoted field description.
    view = finder.findRequiredView(source, R.id.oadesign_fragment_page_tabview, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.oadesign_fragment_page_tabview, "field 'mTabView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.mTabView = null;
  }
}
