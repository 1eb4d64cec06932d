/*
 * Connects the downloading fragment's title, list and tips views by resource id, and sets
 * debounced click listeners on the continue and clear-all buttons that call GoOnDowning and
 * clearAll. unbind sets only the three view fields back to null, because the two buttons are not
 * kept in fields.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import com.selrador.mobile.R;

public class FMRadioMyDownLoadingFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMyDownLoadingFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_downloading_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_fm_radio_my_downloading_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_downloading_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_fm_radio_my_downloading_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_downloading_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.fragment_fm_radio_my_downloading_tips, "field 'txtTips'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_downloading_go_on, "method 'GoOnDowning'");
    // DebouncingOnClickListener drops taps that come in right after a handled one, so a fast
    // double tap runs GoOnDowning once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.GoOnDowning();
        }
      });
    // The clear button follows the same pattern; both buttons are required views, so binding fails
    // if either is missing from the layout.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_downloading_clear, "method 'clearAll'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clearAll();
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
    target.txtTips = null;
  }
}
