/*
 * Binds the single ImageView field of the praise row holder by its resource id, failing if the row
 * lacks it, and sets that field back to null on unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAPraiseAdapter$HolderView$$ViewBinder<T extends WorkOAPraiseAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_icon, "field 'paiseIcon'");
    target.paiseIcon = finder.castView(view, R.id.item_work_oa_praise_icon, "field 'paiseIcon'");
  }

  @Override public void unbind(T target) {
    target.paiseIcon = null;
  }
}
