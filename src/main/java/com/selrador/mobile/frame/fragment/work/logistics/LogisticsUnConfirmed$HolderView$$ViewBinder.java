/*
 * Fills the sixteen widgets of one list row by looking each one up by resource id in the inflated
 * row view, and empties them again on unbind. Seven are value texts, seven are their caption
 * texts, and the last two are a finish label and a status image. The row holder calls bind from
 * its own constructor, so every lookup must succeed before the holder goes on to hide the finish
 * widgets. Each cast takes the declared type of the target field.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LogisticsUnConfirmed$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsUnConfirmed.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The value texts come first; each pairs with a caption found further down under the same id
    // without the _content part.
    view = finder.findRequiredView(source, R.id.item_logistics_end_content, "field 'txtEnd'");
    target.txtEnd = finder.castView(view, R.id.item_logistics_end_content, "field 'txtEnd'");
    view = finder.findRequiredView(source, R.id.item_logistics_load_content, "field 'txtLoad'");
    target.txtLoad = finder.castView(view, R.id.item_logistics_load_content, "field 'txtLoad'");
    view = finder.findRequiredView(source, R.id.item_logistics_new_load_content, "field 'txtNewLoad'");
    target.txtNewLoad = finder.castView(view, R.id.item_logistics_new_load_content, "field 'txtNewLoad'");
    view = finder.findRequiredView(source, R.id.item_logistics_vin_content, "field 'txtVin'");
    target.txtVin = finder.castView(view, R.id.item_logistics_vin_content, "field 'txtVin'");
    view = finder.findRequiredView(source, R.id.item_logistics_agency_content, "field 'txtAgency'");
    target.txtAgency = finder.castView(view, R.id.item_logistics_agency_content, "field 'txtAgency'");
    view = finder.findRequiredView(source, R.id.item_logistics_handler_content, "field 'txtHandler'");
    target.txtHandler = finder.castView(view, R.id.item_logistics_handler_content, "field 'txtHandler'");
    view = finder.findRequiredView(source, R.id.item_logistics_remark_content, "field 'remark'");
    target.remark = finder.castView(view, R.id.item_logistics_remark_content, "field 'remark'");
    // The caption texts; the list adapter overwrites their text for every row, so the captions set
    // in the layout are not what the user sees.
    view = finder.findRequiredView(source, R.id.item_logistics_end, "field 'txtEndTitle'");
    target.txtEndTitle = finder.castView(view, R.id.item_logistics_end, "field 'txtEndTitle'");
    view = finder.findRequiredView(source, R.id.item_logistics_load, "field 'txtLoadTitle'");
    target.txtLoadTitle = finder.castView(view, R.id.item_logistics_load, "field 'txtLoadTitle'");
    view = finder.findRequiredView(source, R.id.item_logistics_new_load, "field 'txtNewLoadTitle'");
    target.txtNewLoadTitle = finder.castView(view, R.id.item_logistics_new_load, "field 'txtNewLoadTitle'");
    view = finder.findRequiredView(source, R.id.item_logistics_vin, "field 'txtVinTitle'");
    target.txtVinTitle = finder.castView(view, R.id.item_logistics_vin, "field 'txtVinTitle'");
    view = finder.findRequiredView(source, R.id.item_logistics_agency, "field 'txtAgencyTitle'");
    target.txtAgencyTitle = finder.castView(view, R.id.item_logistics_agency, "field 'txtAgencyTitle'");
    view = finder.findRequiredView(source, R.id.item_logistics_handler, "field 'txtHandlerTitle'");
    target.txtHandlerTitle = finder.castView(view, R.id.item_logistics_handler, "field 'txtHandlerTitle'");
    view = finder.findRequiredView(source, R.id.item_logistics_remark, "field 'remarkTitle'");
    target.remarkTitle = finder.castView(view, R.id.item_logistics_remark, "field 'remarkTitle'");
    // The finish label and status image are bound only so the holder can hide them; the fragment's
    // adapter never touches them after that.
    view = finder.findRequiredView(source, R.id.item_logistics_info_list_tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.item_logistics_info_list_tv_finish, "field 'tvFinish'");
    // castView converts to the field's declared type, here ImageView, and fails with the quoted
    // description if the layout holds a view of another class.
    view = finder.findRequiredView(source, R.id.item_logistics_info_list_img_status, "field 'imgFinished'");
    target.imgFinished = finder.castView(view, R.id.item_logistics_info_list_img_status, "field 'imgFinished'");
  }

  @Override
  public void unbind(T target) {
    // Drops all sixteen references so that a discarded row no longer holds on to its views.
    target.txtEnd = null;
    target.txtLoad = null;
    target.txtNewLoad = null;
    target.txtVin = null;
    target.txtAgency = null;
    target.txtHandler = null;
    target.remark = null;
    target.txtEndTitle = null;
    target.txtLoadTitle = null;
    target.txtNewLoadTitle = null;
    target.txtVinTitle = null;
    target.txtAgencyTitle = null;
    target.txtHandlerTitle = null;
    target.remarkTitle = null;
    target.tvFinish = null;
    target.imgFinished = null;
  }
}
