/*
 * Binds FMRadioMyChannelFragment's title, pull-to-refresh layout, list and channel-count views by
 * id, and wires the create-channel view to clickCrateChannel.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class FMRadioMyChannelFragment$$ViewBinder<T extends FMRadioMyChannelFragment> implements ButterKnife.ViewBinder<T>{
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_channel_titleview, "field \'titleView\'");
    target.titleView = finder.castView(view, R.id.fragment_fm_radio_my_channel_titleview, "field \'titleView\'");
    // refreshLayout and listView use the shared refresh_listview ids, so the fragment's layout
    // must contain views with exactly those ids.
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field \'refreshLayout\'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field \'refreshLayout\'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field \'listView\'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field \'listView\'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_channel_tv_counts, "field \'tvChannelCount\'");
    target.tvChannelCount = finder.castView(view, R.id.fragment_fm_radio_my_channel_tv_counts, "field \'tvChannelCount\'");
    // This view has no field: it is looked up only to attach the debounced click that calls
    // clickCrateChannel, yet it must still be present in the layout.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_channel_tv_create_channel, "method \'clickCrateChannel\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clickCrateChannel();
      }
    });
  }

  /**
   * Clears the four view fields; the create-channel view was never stored, so there is nothing to
   * clear for it.
   */
  public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.tvChannelCount = null;
  }
}
