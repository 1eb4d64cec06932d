/*
 * Finds the four views of a selectable channel-record row by resource id and stores them on the
 * holder: check box, title, size and time. Each view is cast to the field's declared type. Each
 * lookup is required, so a row layout missing any id fails to bind. unbind sets all four fields
 * back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class FmChannelRecordSelectAdapter$ViewHolder$$ViewBinder<T extends FmChannelRecordSelectAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fm_radio_channel_record_down_check, "field 'checkView'");
    target.checkView = finder.castView(view, R.id.item_fm_radio_channel_record_down_check, "field 'checkView'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_channel_record_down_title, "field 'titletView'");
    target.titletView = finder.castView(view, R.id.item_fm_radio_channel_record_down_title, "field 'titletView'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_channel_record_down_size, "field 'sizeView'");
    target.sizeView = finder.castView(view, R.id.item_fm_radio_channel_record_down_size, "field 'sizeView'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_channel_record_down_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.item_fm_radio_channel_record_down_time, "field 'timeView'");
  }

  @Override public void unbind(T target) {
    target.checkView = null;
    target.titletView = null;
    target.sizeView = null;
    target.timeView = null;
  }
}
