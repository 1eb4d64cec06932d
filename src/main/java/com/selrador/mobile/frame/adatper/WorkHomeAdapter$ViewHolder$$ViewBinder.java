/*
 * Connects the work home holder's icon, folder and text fields to their views by resource id when
 * the holder calls ButterKnife.bind, and clears all three in unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.FoldView;

public class WorkHomeAdapter$ViewHolder$$ViewBinder<T extends WorkHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView fail with the quoted field name when a view is missing from the
   * row or is of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_home_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.item_work_home_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.item_work_home_fold, "field 'foldIcon'");
    target.foldIcon = finder.castView(view, R.id.item_work_home_fold, "field 'foldIcon'");
    view = finder.findRequiredView(source, R.id.item_work_home_text, "field 'txt'");
    target.txt = finder.castView(view, R.id.item_work_home_text, "field 'txt'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.foldIcon = null;
    target.txt = null;
  }
}
