/*
 * Binds the icon-picker holder's image view and its selection-marker view by resource id, and sets
 * both back to null on unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOASetIconAdapter$HolderView$$ViewBinder<T extends WorkOASetIconAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_icon_set_imageview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_work_oa_icon_set_imageview, "field 'imageView'");
    // The marker is declared as a plain View, so it is assigned directly with no cast. The image
    // view, by contrast, is cast to ImageView.
    view = finder.findRequiredView(source, R.id.item_work_oa_icon_set_view, "field 'selectView'");
    target.selectView = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.selectView = null;
  }
}
