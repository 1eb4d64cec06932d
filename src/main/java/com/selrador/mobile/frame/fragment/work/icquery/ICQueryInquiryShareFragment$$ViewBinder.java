/*
 * Connects the inquiry-share fragment's fields to the views in its layout. bind looks up each view
 * by resource ID under the given source root, casts it to the field's type and stores it on the
 * target, and unbind sets the same fifteen fields back to null. Both methods must stay in step
 * with the fields declared in ICQueryInquiryShareFragment: a field added there needs a lookup here
 * and a reset in unbind.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryInquiryShareFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryShareFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any ID is absent from the source hierarchy
   * ButterKnife throws instead of leaving a null field. The quoted string is the field description
   * it puts in that error. castView then checks that the found view matches the declared field
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_share_titleview, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_ic_query_inquiry_share_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_share_commonview_type, "field 'itemViewType'");
    target.itemViewType = (CommonItemView) finder.castView(view, R.id.fragment_ic_query_inquiry_share_commonview_type, "field 'itemViewType'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_share_commonview_brand, "field 'itemViewBrand'");
    target.itemViewBrand = (CommonItemView) finder.castView(view, R.id.fragment_ic_query_inquiry_share_commonview_brand, "field 'itemViewBrand'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_share_commonview_year, "field 'itemViewYear'");
    target.itemViewYear = (CommonItemView) finder.castView(view, R.id.fragment_ic_query_inquiry_share_commonview_year, "field 'itemViewYear'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_share_commonview_numbers, "field 'itemViewNumbers'");
    target.itemViewNumbers = (CommonItemView) finder.castView(view, R.id.fragment_ic_query_inquiry_share_commonview_numbers, "field 'itemViewNumbers'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_share_commonview_remark, "field 'itemViewRemark'");
    target.itemViewRemark = (CommonItemView) finder.castView(view, R.id.fragment_ic_query_inquiry_share_commonview_remark, "field 'itemViewRemark'");
    // The tv* and llReceiver IDs belong to the included item layout, not the fragment layout, yet
    // they are searched from the same source root. That include must therefore sit inside the
    // fragment's view tree for these lookups to succeed.
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_brand, "field 'tvBrand'");
    target.tvBrand = (TextView) finder.castView(view, R.id.item_ic_query_inquiry_model_tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_year, "field 'tvYear'");
    target.tvYear = (TextView) finder.castView(view, R.id.item_ic_query_inquiry_model_tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_package, "field 'tvPackage'");
    target.tvPackage = (TextView) finder.castView(view, R.id.item_ic_query_inquiry_model_tv_package, "field 'tvPackage'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.item_ic_query_inquiry_model_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) finder.castView(view, R.id.item_ic_query_inquiry_model_tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
    target.llReceiver = (LinearLayout) finder.castView(view, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
    // llInclude is the container of that included item block, which the fragment hides when it
    // builds the inquiry from its own entries.
    view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_share_include, "field 'llInclude'");
    target.llInclude = (LinearLayout) finder.castView(view, R.id.fragment_ic_query_inquiry_share_include, "field 'llInclude'");
  }

  /**
   * Clears every bound view reference so the target no longer holds the old view tree once the
   * views are torn down. Any field accessed after this point is null.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.itemViewType = null;
    target.itemViewBrand = null;
    target.itemViewYear = null;
    target.itemViewNumbers = null;
    target.itemViewRemark = null;
    target.tvType = null;
    target.tvDesc = null;
    target.tvBrand = null;
    target.tvYear = null;
    target.tvPackage = null;
    target.tvNumber = null;
    target.tvCompany = null;
    target.llReceiver = null;
    target.llInclude = null;
  }
}
