/*
 * Finds the ten views of a channel-record row by resource id and stores them on the matching
 * holder fields. These are the avatar and its layout, the play indicator, title, play count,
 * duration, date, a plain overlay view, the play icon and the download icon. Each lookup is
 * required, so binding fails if the row layout lacks any of these ids. The quoted field name is
 * used only to describe that failure. Every field except the overlay view is cast to the type the
 * holder declares. unbind sets all ten fields back to null so the holder stops referring to the
 * row's views.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class FmChannelRecordAdapter$ViewHolder$$ViewBinder<T extends FmChannelRecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.item_fm_chnnel_record_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_avatar_ly, "field 'avatarLayout'");
    target.avatarLayout = finder.castView(view, R.id.item_fm_chnnel_record_avatar_ly, "field 'avatarLayout'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_anim, "field 'animView'");
    target.animView = finder.castView(view, R.id.item_fm_chnnel_record_anim, "field 'animView'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.item_fm_chnnel_record_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_palynum, "field 'palynumView'");
    target.palynumView = finder.castView(view, R.id.item_fm_chnnel_record_palynum, "field 'palynumView'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.item_fm_chnnel_record_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.item_fm_chnnel_record_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_transent, "field 'transentView'");
    // This field is declared as a plain View, so no cast is made.
    target.transentView = view;
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_avatar_play, "field 'playView'");
    target.playView = finder.castView(view, R.id.item_fm_chnnel_record_avatar_play, "field 'playView'");
    view = finder.findRequiredView(source, R.id.item_fm_chnnel_record_down, "field 'downView'");
    target.downView = finder.castView(view, R.id.item_fm_chnnel_record_down, "field 'downView'");
  }

  /**
   * Clears the fields in the same order bind set them.
   */
  @Override public void unbind(T target) {
    target.avatarView = null;
    target.avatarLayout = null;
    target.animView = null;
    target.titleView = null;
    target.palynumView = null;
    target.timeView = null;
    target.dateView = null;
    target.transentView = null;
    target.playView = null;
    target.downView = null;
  }
}
