/*
 * Connects the channel list fragment's pull-to-refresh layout, its pullable list, and the
 * empty-state tip container and text to views found by resource id in the fragment's layout. bind
 * looks up each required view through the ButterKnife finder and casts it to the field type; the
 * finder fails with the quoted field description when an id is missing. unbind sets the same four
 * fields back to null so the fragment holds no view references after teardown.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class FMRadioChannelFragment$$ViewBinder<T extends FMRadioChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_channel_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.fragment_fm_radio_channel_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_channel_pullableListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_fm_radio_channel_pullableListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    target.llTipContainer = finder.castView(view, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
    target.tvTipText = finder.castView(view, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.listView = null;
    target.llTipContainer = null;
    target.tvTipText = null;
  }
}
