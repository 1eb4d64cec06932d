/*
 * Binds the four views of one company row onto a SelectCompanyPopView.ViewHolder, then clears them
 * on unbind. Each view is found by id in the source row; a missing id makes findRequiredView fail
 * with the quoted field name, and castView converts the found view to the field's declared type.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SelectCompanyPopView$ViewHolder$$ViewBinder<T extends SelectCompanyPopView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_select_comp_icon, "field 'img_icon'");
    target.img_icon = finder.castView(view, R.id.item_select_comp_icon, "field 'img_icon'");
    view = finder.findRequiredView(source, R.id.item_select_comp_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.item_select_comp_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.item_select_comp_selected, "field 'img_selected'");
    target.img_selected = finder.castView(view, R.id.item_select_comp_selected, "field 'img_selected'");
    view = finder.findRequiredView(source, R.id.item_select_comp_tips, "field 'viewTips'");
    // viewTips is declared as a plain View, so it is assigned without castView.
    target.viewTips = view;
  }

  @Override public void unbind(T target) {
    target.img_icon = null;
    target.txt_name = null;
    target.img_selected = null;
    target.viewTips = null;
  }
}
