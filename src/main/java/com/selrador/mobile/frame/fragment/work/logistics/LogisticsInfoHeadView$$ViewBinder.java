/*
 * Wires a LogisticsInfoHeadView to the views of its inflated layout. bind looks up each id under
 * source, casts it to the field's declared type and stores it on the target, then attaches click
 * listeners that call two of the target's methods; unbind later clears the same fields. The Finder
 * decides where lookups happen, so the same code serves whatever source the caller passes, here
 * the view itself. bind must run after the layout is inflated, because every lookup is required
 * and fails for an absent id.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * T extends LogisticsInfoHeadView, so the assignments reach the package-private fields declared
 * there; this class must stay in the same package for that to compile.
 */
public class LogisticsInfoHeadView$$ViewBinder<T extends LogisticsInfoHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view just long enough to cast and store it or to
    // attach a listener.
    View view;
    // findRequiredView throws when the id is not found, and the quoted description names the field
    // in that error; castView likewise reports a view whose class does not match the field type,
    // so a layout change surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.fragment_logistics_info_counts_detail_tv_confirmed, "field 'tvConfirmed'");
    target.tvConfirmed = finder.castView(view, R.id.fragment_logistics_info_counts_detail_tv_confirmed, "field 'tvConfirmed'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_info_counts_detail_tv_unconfirmed, "field 'tvUnConfirmed'");
    target.tvUnConfirmed = finder.castView(view, R.id.fragment_logistics_info_counts_detail_tv_unconfirmed, "field 'tvUnConfirmed'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_info_counts_detail_tv_finished, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.fragment_logistics_info_counts_detail_tv_finished, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_info_counts_detail_tv_unfinished, "field 'tvUnFinish'");
    target.tvUnFinish = finder.castView(view, R.id.fragment_logistics_info_counts_detail_tv_unfinished, "field 'tvUnFinish'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_command_number, "field 'tvCommandNum'");
    target.tvCommandNum = finder.castView(view, R.id.item_logistics_home_list_tv_command_number, "field 'tvCommandNum'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_number, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.item_logistics_home_list_tv_car_number, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_road, "field 'tvCarRoad'");
    target.tvCarRoad = finder.castView(view, R.id.item_logistics_home_list_tv_car_road, "field 'tvCarRoad'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.item_logistics_home_list_tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_direction, "field 'tvCarDirection'");
    target.tvCarDirection = finder.castView(view, R.id.item_logistics_home_list_tv_car_direction, "field 'tvCarDirection'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_current_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.item_logistics_home_list_tv_current_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_user_name, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.item_logistics_home_list_tv_user_name, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.item_logistics_home_list_tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_info_tv_personal_work, "field 'tvPersonal'");
    target.tvPersonal = finder.castView(view, R.id.fragment_logistics_info_tv_personal_work, "field 'tvPersonal'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_search_narmol, "field 'layoutNarmol'");
    target.layoutNarmol = finder.castView(view, R.id.fragment_logistics_search_narmol, "field 'layoutNarmol'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_search_pressed, "field 'layoutPressed'");
    target.layoutPressed = finder.castView(view, R.id.fragment_logistics_search_pressed, "field 'layoutPressed'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_listview_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.fragment_logistics_listview_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_info_img_mobile_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.fragment_logistics_info_img_mobile_delete, "field 'imgDelete'");
    view = finder.findRequiredView(source, R.id.fragment_logistics_search_click, "field 'txtSearch'");
    target.txtSearch = finder.castView(view, R.id.fragment_logistics_search_click, "field 'txtSearch'");
    // iconType is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_command_type, "field 'iconType'");
    target.iconType = view;
    view = finder.findRequiredView(source, R.id.detail_bottom_btn_linear_layout, "field 'bottomBtnLinear'");
    target.bottomBtnLinear = finder.castView(view, R.id.detail_bottom_btn_linear_layout, "field 'bottomBtnLinear'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_driver, "field 'driverView'");
    target.driverView = finder.castView(view, R.id.item_logistics_home_list_driver, "field 'driverView'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_tv_car_number_new, "field 'carNumberView'");
    target.carNumberView = finder.castView(view, R.id.item_logistics_home_list_tv_car_number_new, "field 'carNumberView'");
    view = finder.findRequiredView(source, R.id.item_logistics_home_list_user_layout, "field 'userLinearLayout'");
    target.userLinearLayout = finder.castView(view, R.id.item_logistics_home_list_user_layout, "field 'userLinearLayout'");
    view = finder.findRequiredView(source, R.id.detail_bottom_btn_yctb, "field 'yctbBtn'");
    target.yctbBtn = finder.castView(view, R.id.detail_bottom_btn_yctb, "field 'yctbBtn'");
    view = finder.findRequiredView(source, R.id.detail_bottom_btn_cxhdj, "field 'cxhdjBtn'");
    target.cxhdjBtn = finder.castView(view, R.id.detail_bottom_btn_cxhdj, "field 'cxhdjBtn'");
    // Click bindings come after all field bindings; the view for this id is only used to attach
    // the listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.fragment_logistics_search_view, "method 'clickSearchView'");
    // DebouncingOnClickListener ignores any click that comes before a message it posts to the main
    // thread after the first click has run, and that gate is shared by every such listener, so a
    // quick double tap runs clickSearchView once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickSearchView();
        }
      });
    // The unconfirmed-count view is wired the same way; target.unConfirmed then forwards to the
    // head view's listener, if one is set.
    view = finder.findRequiredView(source, R.id.fragment_logistics_info_unconfirmed, "method 'unConfirmed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.unConfirmed();
        }
      });
  }

  /**
   * Nulls every field that bind assigned so the target no longer holds the views; the two click
   * listeners stay attached to their views, and a later bind assigns all fields again.
   */
  @Override public void unbind(T target) {
    target.tvConfirmed = null;
    target.tvUnConfirmed = null;
    target.tvFinish = null;
    target.tvUnFinish = null;
    target.tvCommandNum = null;
    target.tvCarNum = null;
    target.tvCarRoad = null;
    target.tvDirection = null;
    target.tvCarDirection = null;
    target.tvState = null;
    target.tvOwnerName = null;
    target.tvRemark = null;
    target.tvPersonal = null;
    target.layoutNarmol = null;
    target.layoutPressed = null;
    target.edtSearch = null;
    target.imgDelete = null;
    target.txtSearch = null;
    target.iconType = null;
    target.bottomBtnLinear = null;
    target.driverView = null;
    target.carNumberView = null;
    target.userLinearLayout = null;
    target.yctbBtn = null;
    target.cxhdjBtn = null;
  }
}
