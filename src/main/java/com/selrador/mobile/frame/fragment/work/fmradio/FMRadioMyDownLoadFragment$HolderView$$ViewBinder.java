/*
 * Connects the seven views of one download list row to the matching fields of the fragment's row
 * holder with ButterKnife, finding each view by resource id in the inflated row and casting it to
 * the field's type. The holder's constructor runs this binding once for each newly inflated row.
 * The adapter then reuses that holder through the row's tag, so these lookups happen only when a
 * row view is first created. unbind sets every field that bind filled back to null.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import com.selrador.mobile.R;

public class FMRadioMyDownLoadFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMyDownLoadFragment.HolderView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row's outer layout gets the play click listener, while imgDelete further down gets the
    // delete click, so both handlers need these bindings to succeed.
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_download_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_fm_radio_my_download_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_download_list_img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.item_fm_radio_my_download_list_img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_download_list_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_fm_radio_my_download_list_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_download_list_tv_counts, "field 'tvCounts'");
    target.tvCounts = finder.castView(view, R.id.item_fm_radio_my_download_list_tv_counts, "field 'tvCounts'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_download_list_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_fm_radio_my_download_list_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_download_list_tv_last, "field 'tvLast'");
    target.tvLast = finder.castView(view, R.id.item_fm_radio_my_download_list_tv_last, "field 'tvLast'");
    // The delete icon's position tag and listener are attached to this exact view, so the id must
    // match the delete image in the row layout.
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_download_list_img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.item_fm_radio_my_download_list_img_delete, "field 'imgDelete'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvCounts = null;
    target.tvTime = null;
    target.tvLast = null;
    target.imgDelete = null;
  }
}
