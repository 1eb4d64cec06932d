/*
 * Fills a list row's holder with the thirteen views of its item layout and clears them again.
 * ButterKnife.bind in the holder's constructor runs bind on a freshly inflated row, so every field
 * is set before the adapter reads it. unbind nulls the same thirteen fields. Most ids carry an
 * inquiry-model prefix. Three belong to the company store item: the share layout, the per-piece
 * text and the total text.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryCompanyStoreFragment$StoreAdapter$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryCompanyStoreFragment.StoreAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field name as a description. A missing id or a view of the wrong type
    // then fails with a message naming that field.
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_package, "field 'tvPackage'");
    target.tvPackage = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_package, "field 'tvPackage'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_receiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_receiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
    // llReceiver and tvCompany are looked up as required views even though the holder hides them
    // right after binding. The row layout must still contain both of them, or binding fails here.
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
    target.llReceiver = finder.castView(view, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
    view = finder.findRequiredView(source, R.id.item_ic_query_company_store_ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.item_ic_query_company_store_ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.item_ic_query_company_store_tv_pcs, "field 'tvPcs'");
    target.tvPcs = finder.castView(view, R.id.item_ic_query_company_store_tv_pcs, "field 'tvPcs'");
    view = finder.findRequiredView(source, R.id.item_ic_query_company_store_tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.item_ic_query_company_store_tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views. Nothing else in this
    // class touches the row afterwards, so these fields stay null until bind runs again.
    target.tvType = null;
    target.tvBrand = null;
    target.tvYear = null;
    target.tvPackage = null;
    target.tvNumber = null;
    target.tvCompany = null;
    target.tvReceiver = null;
    target.tvDesc = null;
    target.llReceiver = null;
    target.llShare = null;
    target.tvPcs = null;
    target.tvSum = null;
    target.tvTime = null;
  }
}
