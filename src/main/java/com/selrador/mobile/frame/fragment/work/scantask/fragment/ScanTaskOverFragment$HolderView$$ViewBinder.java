/*
 * Binds the nine views that a ScanTaskOverFragment.HolderView needs onto that holder, using
 * ButterKnife and the view passed to the holder's constructor as the source. All lookups are
 * required, so the inflated layout has to contain every id listed here. unbind sets the same nine
 * fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScanTaskOverFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskOverFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind in the HolderView constructor, and target
   * is that holder.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.item_scan_task_detail_list_tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.item_scan_task_detail_list_tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.item_scan_task_detail_list_tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.item_scan_task_detail_list_tv_remark, "field 'tvRemark'");
    // The ids mix item_scan_task_detail_list names and view_scan_task_over_head names, so one
    // layout has to provide both kinds.
    view = finder.findRequiredView(source, R.id.view_scan_task_over_head_searchview, "field 'headSearchView'");
    target.headSearchView = finder.castView(view, R.id.view_scan_task_over_head_searchview, "field 'headSearchView'");
    view = finder.findRequiredView(source, R.id.view_scan_task_over_head_tv_over, "field 'tvOverCount'");
    target.tvOverCount = finder.castView(view, R.id.view_scan_task_over_head_tv_over, "field 'tvOverCount'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_ll_count_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.item_scan_task_detail_list_ll_count_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_btn_arrow, "field 'btnArrow'");
    target.btnArrow = finder.castView(view, R.id.item_scan_task_detail_list_btn_arrow, "field 'btnArrow'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_btn_delete, "field 'deleteScanBtn'");
    target.deleteScanBtn = finder.castView(view, R.id.item_scan_task_detail_list_btn_delete, "field 'deleteScanBtn'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvRemark = null;
    target.headSearchView = null;
    target.tvOverCount = null;
    target.llParent = null;
    target.btnArrow = null;
    target.deleteScanBtn = null;
  }
}
