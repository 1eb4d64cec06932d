/*
 * Connects the six views of one channel row to the fields of FMRadioPlayMineAdapter.ViewHolder,
 * and releases them again. ButterKnife.bind in the holder's constructor reaches bind here, which
 * fills every field before the adapter reads it. unbind clears the same six fields.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioPlayMineAdapter$ViewHolder$$ViewBinder<T extends FMRadioPlayMineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id inside source and fails with the
   * quoted field description if the layout lacks it. castView then converts the found view to the
   * field's type and reports the same description on a mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_fm_radio_home_channel_iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.item_fm_radio_home_channel_iv_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.item_fm_radio_home_channel_tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_Caption, "field 'tvCaption'");
    target.tvCaption = (TextView) finder.castView(view, R.id.item_fm_radio_home_channel_tv_Caption, "field 'tvCaption'");
    view = (View) finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_PlayCount, "field 'tvPlayCount'");
    target.tvPlayCount = (TextView) finder.castView(view, R.id.item_fm_radio_home_channel_tv_PlayCount, "field 'tvPlayCount'");
    view = (View) finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_EpisodeCount, "field 'tvEpisodeCount'");
    target.tvEpisodeCount = (TextView) finder.castView(view, R.id.item_fm_radio_home_channel_tv_EpisodeCount, "field 'tvEpisodeCount'");
    view = (View) finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_PlayTime, "field 'tvPlayTime'");
    target.tvPlayTime = (TextView) finder.castView(view, R.id.item_fm_radio_home_channel_tv_PlayTime, "field 'tvPlayTime'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvCaption = null;
    target.tvPlayCount = null;
    target.tvEpisodeCount = null;
    target.tvPlayTime = null;
  }
}
