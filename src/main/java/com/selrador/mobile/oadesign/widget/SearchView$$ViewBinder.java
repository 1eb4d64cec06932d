/*
 * Binds SearchView.tvName to the layout's value TextView during ButterKnife.bind, failing if the
 * view is absent, and clears that reference on unbind.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SearchView$$ViewBinder<T extends SearchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oadesign_view_column_search_layout_tv_value, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.oadesign_view_column_search_layout_tv_value, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
