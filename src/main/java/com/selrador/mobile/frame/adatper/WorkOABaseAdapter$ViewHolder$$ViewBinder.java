/*
 * Connects the OA base adapter's row holder to its layout. bind finds the required OA view by id
 * and stores it in the holder, and unbind clears that field again.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOABaseAdapter$ViewHolder$$ViewBinder<T extends WorkOABaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_base_view, "field 'oaBaseView'");
    target.oaBaseView = finder.castView(view, R.id.item_work_oa_base_view, "field 'oaBaseView'");
  }

  @Override public void unbind(T target) {
    target.oaBaseView = null;
  }
}
