/*
 * Fills the nine view fields of one history row holder from an inflated row view, and nulls them
 * again on unbind. The holder's constructor starts this through ButterKnife.bind(this, view), with
 * the row view as source, so every field is set before the adapter uses the holder. Each id is
 * looked up first and then cast to the field's declared type.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioHistoryFragment$ViewHolder$$ViewBinder<T extends FMRadioHistoryFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and the first id missing from the row layout aborts with an
    // exception naming that field, leaving the later fields unset.
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_fl_play_container, "field 'flPlayContainer'");
    target.flPlayContainer = (FrameLayout) finder.castView(view, R.id.item_fm_radio_home_history_fl_play_container, "field 'flPlayContainer'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.item_fm_radio_home_history_iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_img_play, "field 'imgPlay'");
    target.imgPlay = (ImageView) finder.castView(view, R.id.item_fm_radio_home_history_img_play, "field 'imgPlay'");
    // The fragment casts this view's background to AnimationDrawable when it draws a playing or
    // paused row, so the view bound here must carry such a background.
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_img_animation, "field 'imgPlayAnimation'");
    target.imgPlayAnimation = (ImageView) finder.castView(view, R.id.item_fm_radio_home_history_img_animation, "field 'imgPlayAnimation'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_ll_right_part, "field 'llRightPart'");
    target.llRightPart = (LinearLayout) finder.castView(view, R.id.item_fm_radio_home_history_ll_right_part, "field 'llRightPart'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_tv_Caption, "field 'tvCaption'");
    target.tvCaption = (TextView) finder.castView(view, R.id.item_fm_radio_home_history_tv_Caption, "field 'tvCaption'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_tv_ChannelName, "field 'tvChannelName'");
    target.tvChannelName = (TextView) finder.castView(view, R.id.item_fm_radio_home_history_tv_ChannelName, "field 'tvChannelName'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_tv_play_location, "field 'tvPlayLocation'");
    target.tvPlayLocation = (TextView) finder.castView(view, R.id.item_fm_radio_home_history_tv_play_location, "field 'tvPlayLocation'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_home_history_tv_continue_play, "field 'tvContinuePlay'");
    target.tvContinuePlay = (TextView) finder.castView(view, R.id.item_fm_radio_home_history_tv_continue_play, "field 'tvContinuePlay'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the row views be collected, and a holder that is used after
    // unbind would see nulls.
    target.flPlayContainer = null;
    target.ivIcon = null;
    target.imgPlay = null;
    target.imgPlayAnimation = null;
    target.llRightPart = null;
    target.tvCaption = null;
    target.tvChannelName = null;
    target.tvPlayLocation = null;
    target.tvContinuePlay = null;
  }
}
