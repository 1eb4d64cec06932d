/*
 * Binds the four views of the history screen's layout onto the fragment's fields when
 * ButterKnife.bind is called for it, and clears them again on unbind. bind looks up each view in
 * source through the finder and then casts it to the field's declared type.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class FMRadioHistoryFragment$$ViewBinder<T extends FMRadioHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, and castView does the same when the view has another type, so a layout mismatch
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_history_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.fragment_fm_radio_history_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_history_pullableListView, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.fragment_fm_radio_history_pullableListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    target.llTipContainer = (LinearLayout) finder.castView(view, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
    target.tvTipText = (TextView) finder.castView(view, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshLayout = null;
    target.listView = null;
    target.llTipContainer = null;
    target.tvTipText = null;
  }
}
