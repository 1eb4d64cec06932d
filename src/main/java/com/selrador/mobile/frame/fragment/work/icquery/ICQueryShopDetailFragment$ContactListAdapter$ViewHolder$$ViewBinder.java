/*
 * Fills the nine view fields of a contact row holder from the row's inflated layout, and clears
 * them again on unbind. The holder's constructor reaches bind through ButterKnife.bind once per
 * newly inflated row. Recycled rows reuse the holder stored in the view's tag, so no lookup
 * happens for them. Every field is required, so a row layout that lacks one of these ids makes
 * bind fail rather than leave a field null.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryShopDetailFragment$ContactListAdapter$ViewHolder$$ViewBinder<T extends ICQueryShopDetailFragment.ContactListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id and then casts it to the field's declared type; the quoted
    // text only labels the field in the error raised if either step fails.
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_tv_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_tv_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_img_call, "field 'imgCall'");
    target.imgCall = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_img_call, "field 'imgCall'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_img_add_car, "field 'imgAddCar'");
    target.imgAddCar = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_img_add_car, "field 'imgAddCar'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_tv_add_car, "field 'tvAddCar'");
    target.tvAddCar = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_tv_add_car, "field 'tvAddCar'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_img_inquiry, "field 'imInquiry'");
    target.imInquiry = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_img_inquiry, "field 'imInquiry'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_tv_inquiry, "field 'tvInquiry'");
    target.tvInquiry = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_tv_inquiry, "field 'tvInquiry'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_img_history, "field 'imgContactHistory'");
    target.imgContactHistory = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_img_history, "field 'imgContactHistory'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_item_contact_tv_history, "field 'tvContactHistory'");
    target.tvContactHistory = finder.castView(view, R.id.fragment_ic_query_shop_list_item_contact_tv_history, "field 'tvContactHistory'");
  }

  /**
   * Nulls the same nine fields that bind set, so the holder no longer refers to the row's views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvUserName = null;
    target.tvPhone = null;
    target.imgCall = null;
    target.imgAddCar = null;
    target.tvAddCar = null;
    target.imInquiry = null;
    target.tvInquiry = null;
    target.imgContactHistory = null;
    target.tvContactHistory = null;
  }
}
