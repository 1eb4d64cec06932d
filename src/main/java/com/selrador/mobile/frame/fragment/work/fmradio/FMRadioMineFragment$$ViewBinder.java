/*
 * Connects FMRadioMineFragment to its layout for ButterKnife. bind looks up each required view by
 * id and casts it into the matching fragment field, then hooks the subscription-count text to the
 * fragment's click handler. unbind clears those same fields.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class FMRadioMineFragment$$ViewBinder<T extends FMRadioMineFragment> implements ButterKnife.ViewBinder<T>{
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_mine_titleview, "field \'titleView\'");
    target.titleView = finder.castView(view, R.id.fragment_fm_radio_mine_titleview, "field \'titleView\'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_mine_img_icon, "field \'imgIcon\'");
    target.imgIcon = finder.castView(view, R.id.fragment_fm_radio_mine_img_icon, "field \'imgIcon\'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_mine_itemview_download, "field \'itemViewDownload\'");
    target.itemViewDownload = finder.castView(view, R.id.fragment_fm_radio_mine_itemview_download, "field \'itemViewDownload\'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_mine_itemview_channel, "field \'itemViewChannel\'");
    target.itemViewChannel = finder.castView(view, R.id.fragment_fm_radio_mine_itemview_channel, "field \'itemViewChannel\'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_mine_name, "field \'tvName\'");
    target.tvName = finder.castView(view, R.id.fragment_fm_radio_mine_name, "field \'tvName\'");
    // The counts view serves twice, as the tvCounts field and as the click source, so its
    // description names both; if the view is missing, findRequiredView fails with that text.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_mine_counts, "field \'tvCounts\' and method \'clickSubscibe\'");
    target.tvCounts = finder.castView(view, R.id.fragment_fm_radio_mine_counts, "field \'tvCounts\'");
    // DebouncingOnClickListener ignores clicks that follow one already being handled, so a burst
    // of quick taps calls clickSubscibe once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clickSubscibe(view);
      }
    });
  }

  /**
   * Drops the fragment's references to the six views; the click listener stays attached to the
   * counts view itself.
   */
  public void unbind(T target) {
    target.titleView = null;
    target.imgIcon = null;
    target.itemViewDownload = null;
    target.itemViewChannel = null;
    target.tvName = null;
    target.tvCounts = null;
  }
}
