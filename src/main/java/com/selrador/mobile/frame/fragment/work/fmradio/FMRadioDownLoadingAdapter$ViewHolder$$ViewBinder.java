/*
 * Binds the seven views of one download row, namely the container, icon, name, progress bar, size
 * text, state button and failure text, onto the adapter's ViewHolder fields. unbind clears them
 * again. No click handlers are set here, because the ViewHolder registers itself as listener in
 * the adapter.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioDownLoadingAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioDownLoadingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a row layout missing any of these ids fails at bind
   * time rather than later with a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fm_radio_dl_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_fm_radio_dl_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_dl_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_fm_radio_dl_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_dl_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_fm_radio_dl_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_dl_prg, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.item_fm_radio_dl_prg, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_dl_size, "field 'txtSize'");
    target.txtSize = finder.castView(view, R.id.item_fm_radio_dl_size, "field 'txtSize'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_dl_stop, "field 'btnState'");
    target.btnState = finder.castView(view, R.id.item_fm_radio_dl_stop, "field 'btnState'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_dl_failed, "field 'txtFailed'");
    target.txtFailed = finder.castView(view, R.id.item_fm_radio_dl_failed, "field 'txtFailed'");
  }

  /**
   * Clears the same seven fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.layout = null;
    target.imgHead = null;
    target.txtName = null;
    target.progressBar = null;
    target.txtSize = null;
    target.btnState = null;
    target.txtFailed = null;
  }
}
