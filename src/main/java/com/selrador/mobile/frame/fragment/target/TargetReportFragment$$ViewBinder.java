/*
 * Attaches the report fragment's view fields to the views in an inflated layout, and detaches them
 * again. bind looks up each required id in the source through the ButterKnife finder, casts the
 * view to the field's declared type and assigns it to the target. unbind sets the same nine fields
 * back to null. The two methods must list the same fields, or a view reference would outlive the
 * unbind.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * The type bound lets this binder serve TargetReportFragment or any subclass, since it touches
 * only fields declared there.
 */
public class TargetReportFragment$$ViewBinder<T extends TargetReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the "field '...'" description if the id is
    // missing from the layout. castView uses the same description if the view cannot be cast to
    // the field's type.
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_target_report_layout_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_target_user_card, "field 'userCardView'");
    target.userCardView = finder.castView(view, R.id.fragment_target_report_layout_target_user_card, "field 'userCardView'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_edt_target, "field 'edtTarget'");
    target.edtTarget = finder.castView(view, R.id.fragment_target_report_layout_edt_target, "field 'edtTarget'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_ll_unit, "field 'llUnitLayout'");
    target.llUnitLayout = finder.castView(view, R.id.fragment_target_report_layout_ll_unit, "field 'llUnitLayout'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_tv_target_caption, "field 'tvUnitCaption'");
    target.tvUnitCaption = finder.castView(view, R.id.fragment_target_report_layout_tv_target_caption, "field 'tvUnitCaption'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.fragment_target_report_layout_tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.fragment_target_report_layout_img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_item_date, "field 'itemDate'");
    target.itemDate = finder.castView(view, R.id.fragment_target_report_layout_item_date, "field 'itemDate'");
    view = finder.findRequiredView(source, R.id.fragment_target_report_layout_item_remark, "field 'itemRemark'");
    target.itemRemark = finder.castView(view, R.id.fragment_target_report_layout_item_remark, "field 'itemRemark'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the fragment from holding views of a layout that has been
    // torn down.
    target.titleView = null;
    target.userCardView = null;
    target.edtTarget = null;
    target.llUnitLayout = null;
    target.tvUnitCaption = null;
    target.tvUnit = null;
    target.imgArrow = null;
    target.itemDate = null;
    target.itemRemark = null;
  }
}
