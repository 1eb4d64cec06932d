/*
 * Binds the channel-creation fragment's title, icon, name, description and create-button views
 * from the given source, then sets debounced click handlers on the icon and create button. unbind
 * clears the same five fields.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class FMRadioCreateChannelFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioCreateChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_create_channel_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_fm_radio_create_channel_titleview, "field 'titleView'");
    // The icon view is both stored and clickable, so its lookup description names the field and
    // the method that a missing view would affect.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_create_channel_img_icon, "field 'imgIcon' and method 'clickSelectIcon'");
    target.imgIcon = finder.castView(view, R.id.fragment_fm_radio_create_channel_img_icon, "field 'imgIcon'");
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click has been
    // handled, so one tap opens the icon picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_create_channel_itemview_name, "field 'itemViewName'");
    target.itemViewName = finder.castView(view, R.id.fragment_fm_radio_create_channel_itemview_name, "field 'itemViewName'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_create_channel_itemview_describe, "field 'itemViewDescribe'");
    target.itemViewDescribe = finder.castView(view, R.id.fragment_fm_radio_create_channel_itemview_describe, "field 'itemViewDescribe'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_create_channel_tv_create, "field 'tvBtn' and method 'clickCreate'");
    target.tvBtn = finder.castView(view, R.id.fragment_fm_radio_create_channel_tv_create, "field 'tvBtn'");
    // Debouncing here keeps a quick double tap from posting the save request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCreate();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views, which
   * go away with the layout.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.imgIcon = null;
    target.itemViewName = null;
    target.itemViewDescribe = null;
    target.tvBtn = null;
  }
}
