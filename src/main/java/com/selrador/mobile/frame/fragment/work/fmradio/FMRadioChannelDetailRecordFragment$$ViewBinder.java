/*
 * Binds the fragment's list and empty-state views from the inflated layout by id, and clears both
 * references on unbind so the fragment keeps no views after unbinding.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioChannelDetailRecordFragment$$ViewBinder<T extends FMRadioChannelDetailRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and castView converts the view to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'listView'");
    target.listView = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_channel_record_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.fragment_fm_radio_channel_record_empty, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
  }
}
