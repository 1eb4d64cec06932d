/*
 * Wires the nineteen views of one store-list row into a StoreListAdapter.ViewHolder and releases
 * them again, following ButterKnife's ViewBinder contract. The source is the inflated row that the
 * ViewHolder constructor passes to ButterKnife.bind. That constructor then uses llReceiver and
 * tvStoreDesc right away, so bind must have filled them first. Every id is required, so a row
 * layout that lacks any of them makes bind throw an error naming the quoted field.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryStoreListActivity$StoreListAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryStoreListActivity.StoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Text fields that setItemView fills from the row's bean come first. The ids with the list
    // prefix further down are the line, the tool strip and the action views.
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_desc, "field 'tvDesc'");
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
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
    target.llReceiver = finder.castView(view, R.id.item_ic_query_inquiry_model_ll_receiver, "field 'llReceiver'");
    // viewLine is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_ll_tools, "field 'llTools'");
    target.llTools = finder.castView(view, R.id.item_ic_query_search_store_list_ll_tools, "field 'llTools'");
    // The inquiry, add-to-cart and share actions each have an image and a label. setItemView
    // attaches the same listener and position tag to both, so either one can be tapped.
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_img_inquiry, "field 'imgInquiry'");
    target.imgInquiry = finder.castView(view, R.id.item_ic_query_search_store_list_img_inquiry, "field 'imgInquiry'");
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_img_addcar, "field 'imgAddCar'");
    target.imgAddCar = finder.castView(view, R.id.item_ic_query_search_store_list_img_addcar, "field 'imgAddCar'");
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_img_share, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.item_ic_query_search_store_list_img_share, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_tv_inquiry, "field 'tvInquiry'");
    target.tvInquiry = finder.castView(view, R.id.item_ic_query_search_store_list_tv_inquiry, "field 'tvInquiry'");
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_tv_addcar, "field 'tvAddCar'");
    target.tvAddCar = finder.castView(view, R.id.item_ic_query_search_store_list_tv_addcar, "field 'tvAddCar'");
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.item_ic_query_search_store_list_tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_store_description, "field 'tvStoreDesc'");
    target.tvStoreDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_store_description, "field 'tvStoreDesc'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_model_desc, "field 'tvModelDesc'");
    target.tvModelDesc = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_model_desc, "field 'tvModelDesc'");
    view = finder.findRequiredView(source, R.id.item_ic_query_inquiry_model_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_ic_query_inquiry_model_tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvType = null;
    target.tvDesc = null;
    target.tvBrand = null;
    target.tvYear = null;
    target.tvPackage = null;
    target.tvNumber = null;
    target.tvCompany = null;
    target.llReceiver = null;
    target.viewLine = null;
    target.llTools = null;
    target.imgInquiry = null;
    target.imgAddCar = null;
    target.imgShare = null;
    target.tvInquiry = null;
    target.tvAddCar = null;
    target.tvShare = null;
    target.tvStoreDesc = null;
    target.tvModelDesc = null;
    target.tvTime = null;
  }
}
