/*
 * Connects each view of the FM radio play screen to a field of FMRadioPlayActivity, and forwards
 * taps on selected views to methods of the same name. bind() runs one find-then-cast step per view
 * against the source view tree and writes the result into the target's field. For the views that
 * also have click handlers, it attaches a debounced listener that calls the target's method.
 * unbind() later sets every field to null again, so the activity keeps no references to the layout
 * after the binding ends. bind() must therefore run before any code reads those fields.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * T may be FMRadioPlayActivity or a subclass of it, so a single binder serves both. The fields it
 * writes are package-private, which is why this class sits in the same package as the activity.
 */
public class FMRadioPlayActivity$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The steps run strictly in the order written. If a required id is missing from the layout,
   * findRequiredView throws at that step, so the fields bound after it are never set. The
   * description string passed with each lookup only appears in that exception message and has no
   * other effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener that is attached reads `view` at
    // the moment setOnClickListener is called, so reassigning it afterwards does not move the
    // listener to another view.
    View view;
    // The message names both a field and a method because this view is bound to a field and also
    // given a click handler just below.
    view = finder.findRequiredView(source, R.id.play_content_background_image, "field 'play_content_background_image' and method 'play_content_background_image'");
    // castView converts the plain View into the field's declared type, here ImageView. If the
    // layout holds a different widget type under this id, the cast fails here instead of later at
    // first use.
    target.play_content_background_image = finder.castView(view, R.id.play_content_background_image, "field 'play_content_background_image'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a quick double tap
    // on this image closes the screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // `target` is final, so this anonymous listener can capture it. The tap goes to the
          // activity's method of the same name, which finishes the activity.
          target.play_content_background_image();
        }
      });
    // Views that appear only as fields get no listener. Their behaviour, if any, is set up by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.play_content_background_image_bg, "field 'play_content_background_image_bg'");
    target.play_content_background_image_bg = finder.castView(view, R.id.play_content_background_image_bg, "field 'play_content_background_image_bg'");
    // Two progress widgets are bound: a plain SeekBar and a MediaSeekBar. The activity feeds the
    // same position into both and attaches its own change listeners to each.
    view = finder.findRequiredView(source, R.id.play_content_seekBar1, "field 'mSeekbar'");
    target.mSeekbar = finder.castView(view, R.id.play_content_seekBar1, "field 'mSeekbar'");
    view = finder.findRequiredView(source, R.id.play_content_seekBar_msb1sf, "field 'mseekBar_msb1sf'");
    target.mseekBar_msb1sf = finder.castView(view, R.id.play_content_seekBar_msb1sf, "field 'mseekBar_msb1sf'");
    view = finder.findRequiredView(source, R.id.play_content_startText, "field 'mStart'");
    target.mStart = finder.castView(view, R.id.play_content_startText, "field 'mStart'");
    view = finder.findRequiredView(source, R.id.play_content_endText, "field 'mEnd'");
    target.mEnd = finder.castView(view, R.id.play_content_endText, "field 'mEnd'");
    // Like the other clickable containers, the whole layout is bound here, so a tap anywhere
    // inside it triggers the handler.
    view = finder.findRequiredView(source, R.id.play_content_comond, "field 'play_content_comond' and method 'play_content_comond'");
    target.play_content_comond = finder.castView(view, R.id.play_content_comond, "field 'play_content_comond'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_content_comond();
        }
      });
    // The download button's handler only works when the activity's isClick flag is set; that check
    // lives in the activity, not here.
    view = finder.findRequiredView(source, R.id.play_content_down, "field 'play_content_down' and method 'play_content_down'");
    target.play_content_down = finder.castView(view, R.id.play_content_down, "field 'play_content_down'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_content_down();
        }
      });
    // The icon is separate from the clickable layout around it. The activity swaps its image
    // according to the current item's download state.
    view = finder.findRequiredView(source, R.id.play_content_download_icon, "field 'play_content_download_icon'");
    target.play_content_download_icon = finder.castView(view, R.id.play_content_download_icon, "field 'play_content_download_icon'");
    view = finder.findRequiredView(source, R.id.play_content_share, "field 'play_content_share' and method 'play_content_share'");
    target.play_content_share = finder.castView(view, R.id.play_content_share, "field 'play_content_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_content_share();
        }
      });
    view = finder.findRequiredView(source, R.id.play_content_shut_down, "field 'play_content_shut_down' and method 'play_content_shut_down'");
    target.play_content_shut_down = finder.castView(view, R.id.play_content_shut_down, "field 'play_content_shut_down'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_content_shut_down();
        }
      });
    view = finder.findRequiredView(source, R.id.play_content_name, "field 'play_content_name'");
    target.play_content_name = finder.castView(view, R.id.play_content_name, "field 'play_content_name'");
    view = finder.findRequiredView(source, R.id.play_content_fm_time, "field 'play_content_fm_time'");
    target.play_content_fm_time = finder.castView(view, R.id.play_content_fm_time, "field 'play_content_fm_time'");
    view = finder.findRequiredView(source, R.id.play_content_fm_count, "field 'play_content_fm_count'");
    target.play_content_fm_count = finder.castView(view, R.id.play_content_fm_count, "field 'play_content_fm_count'");
    view = finder.findRequiredView(source, R.id.play_content_content, "field 'play_content_content'");
    target.play_content_content = finder.castView(view, R.id.play_content_content, "field 'play_content_content'");
    // Both a progress bar and a container named loading are bound. The activity shows and hides
    // them together while playback is buffering.
    view = finder.findRequiredView(source, R.id.play_content_progressBar1, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.play_content_progressBar1, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.play_content_loading, "field 'play_content_loading'");
    target.play_content_loading = finder.castView(view, R.id.play_content_loading, "field 'play_content_loading'");
    view = finder.findRequiredView(source, R.id.play_content_errortext, "field 'play_content_errortext'");
    target.play_content_errortext = finder.castView(view, R.id.play_content_errortext, "field 'play_content_errortext'");
    view = finder.findRequiredView(source, R.id.play_mine_background_image_bg, "field 'play_mine_background_image_bg'");
    target.play_mine_background_image_bg = finder.castView(view, R.id.play_mine_background_image_bg, "field 'play_mine_background_image_bg'");
    view = finder.findRequiredView(source, R.id.play_mine_background_image, "field 'play_mine_background_image' and method 'play_mine_background_image'");
    target.play_mine_background_image = finder.castView(view, R.id.play_mine_background_image, "field 'play_mine_background_image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_mine_background_image();
        }
      });
    // Fields in the play_mine group belong to a second panel. The activity shows that panel in
    // place of the play_content panel.
    view = finder.findRequiredView(source, R.id.play_mine_dingyue, "field 'play_mine_dingyue'");
    target.play_mine_dingyue = finder.castView(view, R.id.play_mine_dingyue, "field 'play_mine_dingyue'");
    view = finder.findRequiredView(source, R.id.play_mine_fensi, "field 'play_mine_fensi'");
    target.play_mine_fensi = finder.castView(view, R.id.play_mine_fensi, "field 'play_mine_fensi'");
    view = finder.findRequiredView(source, R.id.play_mine_fensi_count, "field 'play_mine_fensi_count'");
    target.play_mine_fensi_count = finder.castView(view, R.id.play_mine_fensi_count, "field 'play_mine_fensi_count'");
    view = finder.findRequiredView(source, R.id.play_mine_mubiaozhubo, "field 'play_mine_mubiaozhubo'");
    target.play_mine_mubiaozhubo = finder.castView(view, R.id.play_mine_mubiaozhubo, "field 'play_mine_mubiaozhubo'");
    view = finder.findRequiredView(source, R.id.play_mine_resume, "field 'play_mine_resume'");
    target.play_mine_resume = finder.castView(view, R.id.play_mine_resume, "field 'play_mine_resume'");
    view = finder.findRequiredView(source, R.id.play_mine_resume_content, "field 'play_mine_resume_content'");
    target.play_mine_resume_content = finder.castView(view, R.id.play_mine_resume_content, "field 'play_mine_resume_content'");
    view = finder.findRequiredView(source, R.id.play_mine_channel_count, "field 'play_mine_channel_count'");
    target.play_mine_channel_count = finder.castView(view, R.id.play_mine_channel_count, "field 'play_mine_channel_count'");
    view = finder.findRequiredView(source, R.id.play_mine_list, "field 'play_mine_list'");
    target.play_mine_list = finder.castView(view, R.id.play_mine_list, "field 'play_mine_list'");
    // These two images open panels rather than skipping tracks. One opens the episode list and the
    // other opens the panel shown by play_control_next_next.
    view = finder.findRequiredView(source, R.id.play_control_prev_prev, "field 'play_control_prev_prev' and method 'play_control_prev_prev'");
    target.play_control_prev_prev = finder.castView(view, R.id.play_control_prev_prev, "field 'play_control_prev_prev'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_control_prev_prev();
        }
      });
    view = finder.findRequiredView(source, R.id.play_control_next_next, "field 'play_control_next_next' and method 'play_control_next_next'");
    target.play_control_next_next = finder.castView(view, R.id.play_control_next_next, "field 'play_control_next_next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_control_next_next();
        }
      });
    // No click listener is added for previous, play/pause or next. The activity attaches plain
    // listeners to these three views in initPlay, so tapping them is not debounced.
    view = finder.findRequiredView(source, R.id.play_control_prev, "field 'mSkipPrev'");
    target.mSkipPrev = finder.castView(view, R.id.play_control_prev, "field 'mSkipPrev'");
    view = finder.findRequiredView(source, R.id.play_control_play_pause, "field 'mPlayPause'");
    target.mPlayPause = finder.castView(view, R.id.play_control_play_pause, "field 'mPlayPause'");
    view = finder.findRequiredView(source, R.id.play_control_next, "field 'mSkipNext'");
    target.mSkipNext = finder.castView(view, R.id.play_control_next, "field 'mSkipNext'");
    // The top strip and the shut-down text of the selection panel both call methods that hide that
    // panel.
    view = finder.findRequiredView(source, R.id.play_select_top, "field 'play_select_top' and method 'play_select_top'");
    target.play_select_top = finder.castView(view, R.id.play_select_top, "field 'play_select_top'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_select_top();
        }
      });
    view = finder.findRequiredView(source, R.id.play_select_error, "field 'play_select_error'");
    target.play_select_error = finder.castView(view, R.id.play_select_error, "field 'play_select_error'");
    view = finder.findRequiredView(source, R.id.play_select_count, "field 'play_select_count'");
    target.play_select_count = finder.castView(view, R.id.play_select_count, "field 'play_select_count'");
    view = finder.findRequiredView(source, R.id.play_select_shut_down, "field 'play_select_shut_down' and method 'play_select_shut_down'");
    target.play_select_shut_down = finder.castView(view, R.id.play_select_shut_down, "field 'play_select_shut_down'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.play_select_shut_down();
        }
      });
    view = finder.findRequiredView(source, R.id.play_select_list, "field 'play_select_list'");
    target.play_select_list = finder.castView(view, R.id.play_select_list, "field 'play_select_list'");
    // The last four views are the panel containers. The activity switches their visibility to move
    // between the playback, mine, control and selection panels.
    view = finder.findRequiredView(source, R.id.fm_play_content, "field 'fm_play_content'");
    target.fm_play_content = finder.castView(view, R.id.fm_play_content, "field 'fm_play_content'");
    view = finder.findRequiredView(source, R.id.fm_play_mine, "field 'fm_play_mine'");
    target.fm_play_mine = finder.castView(view, R.id.fm_play_mine, "field 'fm_play_mine'");
    view = finder.findRequiredView(source, R.id.fm_play_control, "field 'fm_play_control'");
    target.fm_play_control = finder.castView(view, R.id.fm_play_control, "field 'fm_play_control'");
    view = finder.findRequiredView(source, R.id.fm_play_select, "field 'fm_play_select'");
    target.fm_play_select = finder.castView(view, R.id.fm_play_select, "field 'fm_play_select'");
  }

  /**
   * Clears only the fields. The click listeners attached in bind() stay on the views, but they
   * reach the activity only through the captured target.
   */
  @Override public void unbind(T target) {
    // Setting each field to null lets the view tree be released while the activity object itself
    // still exists.
    target.play_content_background_image = null;
    target.play_content_background_image_bg = null;
    target.mSeekbar = null;
    target.mseekBar_msb1sf = null;
    target.mStart = null;
    target.mEnd = null;
    target.play_content_comond = null;
    target.play_content_down = null;
    target.play_content_download_icon = null;
    target.play_content_share = null;
    target.play_content_shut_down = null;
    target.play_content_name = null;
    target.play_content_fm_time = null;
    target.play_content_fm_count = null;
    target.play_content_content = null;
    target.mLoading = null;
    target.play_content_loading = null;
    target.play_content_errortext = null;
    target.play_mine_background_image_bg = null;
    target.play_mine_background_image = null;
    target.play_mine_dingyue = null;
    target.play_mine_fensi = null;
    target.play_mine_fensi_count = null;
    target.play_mine_mubiaozhubo = null;
    target.play_mine_resume = null;
    target.play_mine_resume_content = null;
    target.play_mine_channel_count = null;
    target.play_mine_list = null;
    target.play_control_prev_prev = null;
    target.play_control_next_next = null;
    target.mSkipPrev = null;
    target.mPlayPause = null;
    target.mSkipNext = null;
    target.play_select_top = null;
    target.play_select_error = null;
    target.play_select_count = null;
    target.play_select_shut_down = null;
    target.play_select_list = null;
    target.fm_play_content = null;
    target.fm_play_mine = null;
    target.fm_play_control = null;
    target.fm_play_select = null;
  }
}
