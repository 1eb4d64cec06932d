/*
 * Binds a history grid cell's text view and divider image from an inflated item layout into a
 * ViewHolder, failing if either id is missing from the layout. unbind then clears both fields so
 * the holder keeps no reference to the item views.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryHistoryFragment$ViewHolder$$ViewBinder<T extends ICQueryHistoryFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ic_query_history_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_ic_query_history_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.item_ic_query_history_img_line, "field 'imgLine'");
    target.imgLine = finder.castView(view, R.id.item_ic_query_history_img_line, "field 'imgLine'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.imgLine = null;
  }
}
