/*
 * Connects a list-row holder's fields to the child views of one inflated logistics row. Each
 * lookup finds a required view by id under source and casts it to the declared field type, so a
 * missing id or a wrong widget type fails at the moment a new row is created. The fragment's
 * adapter inflates a row, and the holder's constructor then binds through this class before the
 * row is filled. unbind nulls the same sixteen fields again.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LogisticsHomeFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsHomeFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; nothing else is kept between lookups.
    View view;
    // This layout holds the total and finished counts, which the adapter shows only on the
    // finished tab.
    view = finder.findRequiredView(source, R.id.home_cell_finished_first, "field 'finishedFirstLayout'");
    target.finishedFirstLayout = finder.castView(view, R.id.home_cell_finished_first, "field 'finishedFirstLayout'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_totalnums, "field 'totalNumsTextView'");
    target.totalNumsTextView = finder.castView(view, R.id.item_logistics_home_list_totalnums, "field 'totalNumsTextView'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_finish_num, "field 'finishNumsTextView'");
    target.finishNumsTextView = finder.castView(view, R.id.item_logistics_home_list_finish_num, "field 'finishNumsTextView'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_finish_image, "field 'finishImage'");
    target.finishImage = finder.castView(view, R.id.item_logistics_home_list_finish_image, "field 'finishImage'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_command_number, "field 'tvCommandNum'");
    target.tvCommandNum = finder.castView(view, R.id.item_logistics_home_list_tv_command_number, "field 'tvCommandNum'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_number_new, "field 'carNumberView'");
    target.carNumberView = finder.castView(view, R.id.item_logistics_home_list_tv_car_number_new, "field 'carNumberView'");
    // This layout holds the creator line, which the adapter shows only on the unfinished tab.
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_user_layout, "field 'userLinarLayout'");
    target.userLinarLayout = finder.castView(view, R.id.item_logistics_home_list_user_layout, "field 'userLinarLayout'");
    // Although its id carries a fragment prefix, the button must still be a child of the row
    // layout, because the lookup is done under the row view.
    view = finder.findRequiredView(source, R.id.fragment_add_freecharge_btn, "field 'freeChargeBtn'");
    target.freeChargeBtn = finder.castView(view, R.id.fragment_add_freecharge_btn, "field 'freeChargeBtn'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_driver, "field 'driverView'");
    target.driverView = finder.castView(view, R.id.item_logistics_home_list_driver, "field 'driverView'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_number, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.item_logistics_home_list_tv_car_number, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_road, "field 'tvCarRoad'");
    target.tvCarRoad = finder.castView(view, R.id.item_logistics_home_list_tv_car_road, "field 'tvCarRoad'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.item_logistics_home_list_tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_direction, "field 'tvCarDirection'");
    target.tvCarDirection = finder.castView(view, R.id.item_logistics_home_list_tv_car_direction, "field 'tvCarDirection'");
    // The current-state text view gets the job content line in every row.
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_current_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.item_logistics_home_list_tv_current_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_user_name, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.item_logistics_home_list_tv_user_name, "field 'tvUsername'");
    // The remark view is hidden by the adapter whenever a row has no remark, but it must still
    // exist in the layout for this lookup to succeed.
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.item_logistics_home_list_tv_remark, "field 'tvRemark'");
  }

  /**
   * Clearing the fields only drops this holder's references; the row view and its tag are not
   * touched.
   */
  @Override
  public void unbind(T target) {
    target.finishedFirstLayout = null;
    target.totalNumsTextView = null;
    target.finishNumsTextView = null;
    target.finishImage = null;
    target.tvCommandNum = null;
    target.carNumberView = null;
    target.userLinarLayout = null;
    target.freeChargeBtn = null;
    target.driverView = null;
    target.tvCarNum = null;
    target.tvCarRoad = null;
    target.tvDirection = null;
    target.tvCarDirection = null;
    target.tvState = null;
    target.tvUsername = null;
    target.tvRemark = null;
  }
}
