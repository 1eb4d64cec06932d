/*
 * Fills the six view fields of one channel row holder from an inflated row layout: the icon image
 * plus the name, caption, play count, episode count and play time texts. bind runs from the
 * holder's constructor through ButterKnife.bind, once per newly inflated row, so a recycled row
 * keeps the fields already set. Each required view is looked up by id and cast to its field type,
 * and a missing id makes the finder fail with the quoted field description. unbind nulls all six
 * fields.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioChannelFragment$ViewHolder$$ViewBinder<T extends FMRadioChannelFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_channel_iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.item_fm_radio_home_channel_iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_fm_radio_home_channel_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_Caption, "field 'tvCaption'");
    target.tvCaption = finder.castView(view, R.id.item_fm_radio_home_channel_tv_Caption, "field 'tvCaption'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_PlayCount, "field 'tvPlayCount'");
    target.tvPlayCount = finder.castView(view, R.id.item_fm_radio_home_channel_tv_PlayCount, "field 'tvPlayCount'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_EpisodeCount, "field 'tvEpisodeCount'");
    target.tvEpisodeCount = finder.castView(view, R.id.item_fm_radio_home_channel_tv_EpisodeCount, "field 'tvEpisodeCount'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_channel_tv_PlayTime, "field 'tvPlayTime'");
    target.tvPlayTime = finder.castView(view, R.id.item_fm_radio_home_channel_tv_PlayTime, "field 'tvPlayTime'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvCaption = null;
    target.tvPlayCount = null;
    target.tvEpisodeCount = null;
    target.tvPlayTime = null;
  }
}
