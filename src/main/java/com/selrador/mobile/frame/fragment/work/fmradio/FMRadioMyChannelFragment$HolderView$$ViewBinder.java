/*
 * Fills a HolderView's icon, name, description and more-button fields from one inflated list row;
 * HolderView's constructor triggers it through ButterKnife.bind.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioMyChannelFragment$HolderView$$ViewBinder<T extends FMRadioMyChannelFragment.HolderView> implements ButterKnife.ViewBinder<T>{
  /**
   * The source is the row view passed to HolderView, so each id must exist inside
   * item_fm_radio_my_channel_list, or binding fails with that field's description.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_channel_list_img_icon, "field \'imgIcon\'");
    target.imgIcon = finder.castView(view, R.id.item_fm_radio_my_channel_list_img_icon, "field \'imgIcon\'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_channel_list_tv_name, "field \'tvName\'");
    target.tvName = finder.castView(view, R.id.item_fm_radio_my_channel_list_tv_name, "field \'tvName\'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_channel_list_tv_describe, "field \'tvDescribe\'");
    target.tvDescribe = finder.castView(view, R.id.item_fm_radio_my_channel_list_tv_describe, "field \'tvDescribe\'");
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_channel_list_ll_more, "field \'llMore\'");
    target.llMore = finder.castView(view, R.id.item_fm_radio_my_channel_list_ll_more, "field \'llMore\'");
  }

  /**
   * Nulls the four row fields held by the holder.
   */
  public void unbind(T target) {
    target.imgIcon = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.llMore = null;
  }
}
