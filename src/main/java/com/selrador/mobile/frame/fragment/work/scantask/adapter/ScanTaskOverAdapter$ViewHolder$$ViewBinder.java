/*
 * Fills the adapter row holder's three TextView fields and clears them again. bind looks up each
 * id in the inflated row through the finder and casts it to TextView. unbind sets the same three
 * fields back to null, so the holder stops referring to that row's views.
 */
package com.selrador.mobile.frame.fragment.work.scantask.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScanTaskOverAdapter$ViewHolder$$ViewBinder<T extends ScanTaskOverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_scan_task_over_list_tv_code, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.item_scan_task_over_list_tv_code, "field 'tvCode'");
    view = (View) finder.findRequiredView(source, R.id.item_scan_task_over_list_tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.item_scan_task_over_list_tv_count, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.item_scan_task_over_list_tv_scan, "field 'tvScan'");
    target.tvScan = (TextView) finder.castView(view, R.id.item_scan_task_over_list_tv_scan, "field 'tvScan'");
  }

  /**
   * This is the reverse of bind, and it has to be kept in step with it whenever a bound field is
   * added or removed.
   */
  @Override public void unbind(T target) {
    target.tvCode = null;
    target.tvCount = null;
    target.tvScan = null;
  }
}
