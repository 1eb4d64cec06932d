/*
 * Binds the single name TextView of a SelectListPopView row to its holder by id and nulls it on
 * unbind; a row lacking that id makes findRequiredView fail with the quoted field name.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SelectListPopView$ViewHolder$$ViewBinder<T extends SelectListPopView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_select_comp_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.item_select_comp_name, "field 'txt_name'");
  }

  @Override public void unbind(T target) {
    target.txt_name = null;
  }
}
