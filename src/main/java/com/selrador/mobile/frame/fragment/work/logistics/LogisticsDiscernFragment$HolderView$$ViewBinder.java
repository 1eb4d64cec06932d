/*
 * Binds one recognition row by looking up the image thumbnail, the in-progress label, the failure
 * panel and the result panel with its status and code texts inside the row view and storing them
 * on the holder. The fragment's adapter switches these views on and off according to each row's
 * state, and unbind clears all six fields.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LogisticsDiscernFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsDiscernFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing any of these ids fails at bind time with
    // the quoted field description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.item_logistics_discern_img, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.item_logistics_discern_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_logistics_discern_loading, "field 'txtLoading'");
    target.txtLoading = (TextView) finder.castView(view, R.id.item_logistics_discern_loading, "field 'txtLoading'");
    view = finder.findRequiredView(source, R.id.item_logistics_discern_state_layout, "field 'layoutState'");
    target.layoutState = (RelativeLayout) finder.castView(view, R.id.item_logistics_discern_state_layout, "field 'layoutState'");
    view = finder.findRequiredView(source, R.id.item_logistics_discern_state, "field 'txtState'");
    target.txtState = (TextView) finder.castView(view, R.id.item_logistics_discern_state, "field 'txtState'");
    view = finder.findRequiredView(source, R.id.item_logistics_discern_code, "field 'txtVIN'");
    target.txtVIN = (TextView) finder.castView(view, R.id.item_logistics_discern_code, "field 'txtVIN'");
    // The failure panel has no text view bound to it; its visibility alone marks a row whose
    // decode failed.
    view = finder.findRequiredView(source, R.id.item_logistics_discern_failed_layout, "field 'layoutfailed'");
    target.layoutfailed = (RelativeLayout) finder.castView(view, R.id.item_logistics_discern_failed_layout, "field 'layoutfailed'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.txtLoading = null;
    target.layoutState = null;
    target.txtState = null;
    target.txtVIN = null;
    target.layoutfailed = null;
  }
}
