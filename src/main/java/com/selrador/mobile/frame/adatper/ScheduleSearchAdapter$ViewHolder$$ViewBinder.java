/*
 * Binds the six view fields of a ScheduleSearchAdapter.ViewHolder to views in the row passed as
 * source: the date header container and title, the start and end times, the content, and the
 * relative time. It clears them again in unbind. Each findRequiredView call throws and names the
 * field when its id is missing, and castView converts each view to its field's type.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScheduleSearchAdapter$ViewHolder$$ViewBinder<T extends ScheduleSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through the ButterKnife.bind call in the holder's constructor, so tvContent is filled
   * before the constructor sets its movement method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_schedule_search_ll_title_container, "field 'llTitleContainer'");
    target.llTitleContainer = finder.castView(view, R.id.item_schedule_search_ll_title_container, "field 'llTitleContainer'");
    view = finder.findRequiredView(source, R.id.item_schedule_search_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_schedule_search_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_schedule_search_tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.item_schedule_search_tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.item_schedule_search_tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.item_schedule_search_tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.item_schedule_search_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.item_schedule_search_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.item_schedule_search_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_schedule_search_tv_time, "field 'tvTime'");
  }

  /**
   * Releases all six views so the holder keeps no reference to the row.
   */
  @Override public void unbind(T target) {
    target.llTitleContainer = null;
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
