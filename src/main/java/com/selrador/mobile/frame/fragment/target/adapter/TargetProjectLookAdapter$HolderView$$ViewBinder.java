/*
 * Fills and clears the view fields of TargetProjectLookAdapter.HolderView for ButterKnife. bind
 * looks up each of the 21 views of the item_target_split_card_layout row by id inside source,
 * casts it to the field's declared type and assigns it to the holder. unbind sets the same 21
 * fields back to null. HolderView's constructor reaches bind through ButterKnife.bind(this, view),
 * so the fields are set before the adapter reads them. A view added to or removed from the holder
 * has to be mirrored in both methods.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * T is HolderView or a subclass, so the assignments below write straight into the holder's
 * package-private fields. This class must stay in the adapter's package for that access to
 * compile.
 */
public class TargetProjectLookAdapter$HolderView$$ViewBinder<T extends TargetProjectLookAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two steps. findRequiredView locates it under source and throws an
   * IllegalStateException quoting the description string if the id is absent. castView then casts
   * it to the field type and throws the same way if the types differ. source is the row view
   * handed to HolderView's constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_pic, "field 'target_pic'");
    target.target_pic = finder.castView(view, R.id.item_target_split_card_layout_target_pic, "field 'target_pic'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_img_status2, "field 'img_status2'");
    target.img_status2 = finder.castView(view, R.id.item_target_split_card_layout_img_status2, "field 'img_status2'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_cut_title, "field 'target_cut_title'");
    target.target_cut_title = finder.castView(view, R.id.item_target_split_card_layout_target_cut_title, "field 'target_cut_title'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_img_hasNext, "field 'img_hasNext'");
    target.img_hasNext = finder.castView(view, R.id.item_target_split_card_layout_img_hasNext, "field 'img_hasNext'");
    // Field name and id suffix differ here: target_plan takes the view whose id ends in
    // target_main_caption. The description string names the field, so an error message shows
    // target_plan, not the id.
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_main_caption, "field 'target_plan'");
    target.target_plan = finder.castView(view, R.id.item_target_split_card_layout_target_main_caption, "field 'target_plan'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_date, "field 'target_date'");
    target.target_date = finder.castView(view, R.id.item_target_split_card_layout_target_date, "field 'target_date'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target, "field 'target'");
    target.target = finder.castView(view, R.id.item_target_split_card_layout_target, "field 'target'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_cut, "field 'target_cut'");
    target.target_cut = finder.castView(view, R.id.item_target_split_card_layout_target_cut, "field 'target_cut'");
    // target_creater is filled from the id ending in target_create; the adapter reads it under the
    // spelling target_creater.
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_create, "field 'target_creater'");
    target.target_creater = finder.castView(view, R.id.item_target_split_card_layout_target_create, "field 'target_creater'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_caption1, "field 'target_caption1'");
    target.target_caption1 = finder.castView(view, R.id.item_target_split_card_layout_target_caption1, "field 'target_caption1'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_status2, "field 'tv_status2'");
    target.tv_status2 = finder.castView(view, R.id.item_target_split_card_layout_tv_status2, "field 'tv_status2'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_ll_status2, "field 'll_status2'");
    target.ll_status2 = finder.castView(view, R.id.item_target_split_card_layout_ll_status2, "field 'll_status2'");
    // castView takes RangeSeekBar from the field type, so any other view class at this id fails at
    // bind time rather than at the first seek_bar call.
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_seek_bar, "field 'seek_bar'");
    target.seek_bar = finder.castView(view, R.id.item_target_split_card_layout_seek_bar, "field 'seek_bar'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_target_type, "field 'tv_target_type'");
    target.tv_target_type = finder.castView(view, R.id.item_target_split_card_layout_tv_target_type, "field 'tv_target_type'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_closeQty, "field 'tv_closeQty'");
    target.tv_closeQty = finder.castView(view, R.id.item_target_split_card_layout_tv_closeQty, "field 'tv_closeQty'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_category, "field 'tv_category'");
    target.tv_category = finder.castView(view, R.id.item_target_split_card_layout_tv_category, "field 'tv_category'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.item_target_split_card_layout_tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_responsibleUser, "field 'tv_responsibleUser'");
    target.tv_responsibleUser = finder.castView(view, R.id.item_target_split_card_layout_tv_responsibleUser, "field 'tv_responsibleUser'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_executor, "field 'tv_executor'");
    target.tv_executor = finder.castView(view, R.id.item_target_split_card_layout_tv_executor, "field 'tv_executor'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_planto, "field 'tv_planto'");
    target.tv_planto = finder.castView(view, R.id.item_target_split_card_layout_tv_planto, "field 'tv_planto'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_tv_remake, "field 'tv_remake'");
    target.tv_remake = finder.castView(view, R.id.item_target_split_card_layout_tv_remake, "field 'tv_remake'");
  }

  /**
   * Clears every reference set in bind, in the same order. After this call, any holder field
   * access in the adapter would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.target_pic = null;
    target.img_status2 = null;
    target.target_cut_title = null;
    target.img_hasNext = null;
    target.target_plan = null;
    target.target_date = null;
    target.target = null;
    target.target_cut = null;
    target.target_creater = null;
    target.target_caption1 = null;
    target.tv_status2 = null;
    target.ll_status2 = null;
    target.seek_bar = null;
    target.tv_target_type = null;
    target.tv_closeQty = null;
    target.tv_category = null;
    target.tv_type = null;
    target.tv_responsibleUser = null;
    target.tv_executor = null;
    target.tv_planto = null;
    target.tv_remake = null;
  }
}
