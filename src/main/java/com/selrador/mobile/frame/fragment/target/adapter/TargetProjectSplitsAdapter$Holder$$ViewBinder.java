/*
 * Connects the eight view fields of a split-card row holder to the child views of one inflated
 * row. bind looks up each id in the source view and assigns the cast result to its field. unbind
 * sets all eight fields back to null.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * ButterKnife.bind(this, view) in the adapter's Holder constructor reaches this binder, so every
 * Holder field is filled before the adapter first reads it.
 */
public class TargetProjectSplitsAdapter$Holder$$ViewBinder<T extends TargetProjectSplitsAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the row layout, and the message names the
   * field. So a layout edit that drops one of these ids fails when the holder is created, not
   * later when a field is used. Field names do not always match id names: the main_caption id
   * feeds target_plan, and the cut_title id feeds an image field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_ll_split_status, "field 'll_split_status'");
    target.ll_split_status = finder.castView(view, R.id.item_target_split_card_layout_ll_split_status, "field 'll_split_status'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_cut_title, "field 'target_cut_title'");
    target.target_cut_title = finder.castView(view, R.id.item_target_split_card_layout_target_cut_title, "field 'target_cut_title'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_main_caption, "field 'target_plan'");
    target.target_plan = finder.castView(view, R.id.item_target_split_card_layout_target_main_caption, "field 'target_plan'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_date, "field 'target_date'");
    target.target_date = finder.castView(view, R.id.item_target_split_card_layout_target_date, "field 'target_date'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target, "field 'target'");
    target.target = finder.castView(view, R.id.item_target_split_card_layout_target, "field 'target'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_cut, "field 'target_cut'");
    target.target_cut = finder.castView(view, R.id.item_target_split_card_layout_target_cut, "field 'target_cut'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_create, "field 'target_create'");
    target.target_create = finder.castView(view, R.id.item_target_split_card_layout_target_create, "field 'target_create'");
    view = finder.findRequiredView(source, R.id.item_target_split_card_layout_target_caption1, "field 'target_caption1'");
    target.target_caption1 = finder.castView(view, R.id.item_target_split_card_layout_target_caption1, "field 'target_caption1'");
  }

  /**
   * Clears exactly the fields that bind set and leaves the views untouched. The holder must be
   * bound again before its fields are read.
   */
  @Override public void unbind(T target) {
    target.ll_split_status = null;
    target.target_cut_title = null;
    target.target_plan = null;
    target.target_date = null;
    target.target = null;
    target.target_cut = null;
    target.target_create = null;
    target.target_caption1 = null;
  }
}
