/*
 * Fills the five views of one subscribe list row into a ViewHolder, and clears them on unbind.
 * Each id must exist in the row passed as source, or the lookup fails with the field name in its
 * message. The cast then matches each view to the type the field declares.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioSubscribeFragment$ViewHolder$$ViewBinder<T extends FMRadioSubscribeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The ViewHolder constructor reaches this through ButterKnife.bind, with the inflated row as
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_subscribe_iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.item_fm_radio_home_subscribe_iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_subscribe_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_fm_radio_home_subscribe_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_subscribe_tv_Caption, "field 'tvCaption'");
    target.tvCaption = finder.castView(view, R.id.item_fm_radio_home_subscribe_tv_Caption, "field 'tvCaption'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_subscribe_tv_UserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.item_fm_radio_home_subscribe_tv_UserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_subscribe_tv_UploadTime, "field 'tvUploadTime'");
    target.tvUploadTime = finder.castView(view, R.id.item_fm_radio_home_subscribe_tv_UploadTime, "field 'tvUploadTime'");
  }

  /**
   * After this the holder's fields are null, so the holder cannot draw a row again until it is
   * bound anew.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvCaption = null;
    target.tvUserName = null;
    target.tvUploadTime = null;
  }
}
