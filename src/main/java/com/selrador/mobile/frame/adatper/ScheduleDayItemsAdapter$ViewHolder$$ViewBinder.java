/*
 * Fills the six view fields of a ScheduleDayItemsAdapter.ViewHolder from an inflated row and
 * clears them again. bind looks up each id inside the row with findRequiredView, which throws and
 * names the quoted field if the id is missing, then casts the view to the field's declared type.
 * unbind nulls the same six fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScheduleDayItemsAdapter$ViewHolder$$ViewBinder<T extends ScheduleDayItemsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through the ButterKnife.bind call in the holder's constructor, where source is the row
   * view. The fields are therefore filled before that constructor sets tvContent's movement
   * method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_schedule_day_items_ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.item_schedule_day_items_ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.item_schedule_day_items_tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.item_schedule_day_items_tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.item_schedule_day_items_tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.item_schedule_day_items_tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.item_schedule_day_items_tv_day_type, "field 'tvDayType'");
    target.tvDayType = finder.castView(view, R.id.item_schedule_day_items_tv_day_type, "field 'tvDayType'");
    view = finder.findRequiredView(source, R.id.item_schedule_day_items_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.item_schedule_day_items_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.item_schedule_day_items_tv_range, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.item_schedule_day_items_tv_range, "field 'tvRange'");
  }

  /**
   * Must list exactly the fields bind fills; a field left out would keep a reference to the row's
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.llAllItem = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDayType = null;
    target.tvContent = null;
    target.tvRange = null;
  }
}
