/*
 * Connects the download-selection fragment's four view fields to views in its inflated layout.
 * bind looks up each one by resource id through the ButterKnife finder and casts it to the field's
 * declared type. unbind clears the same four fields so the fragment keeps no view references. The
 * finder fails when a required id is absent from the layout, and its error message names the
 * quoted field description. bind needs the layout to exist already.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class FMRadioChannelDownFragment$$ViewBinder<T extends FMRadioChannelDownFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_channel_select_down_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_fm_radio_channel_select_down_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_channel_select_down_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_fm_radio_channel_select_down_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_channel_select_down_left_tv, "field 'downLeftTv'");
    target.downLeftTv = finder.castView(view, R.id.fragment_fm_radio_channel_select_down_left_tv, "field 'downLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_channel_select_down_episode, "field 'episodeView'");
    target.episodeView = finder.castView(view, R.id.fragment_fm_radio_channel_select_down_episode, "field 'episodeView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
    target.downLeftTv = null;
    target.episodeView = null;
  }
}
