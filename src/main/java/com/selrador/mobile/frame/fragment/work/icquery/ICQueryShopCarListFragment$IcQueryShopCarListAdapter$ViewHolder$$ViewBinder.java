/*
 * Connects one cart row's layout to its `ViewHolder`. `bind` finds each of the twenty-one ids
 * under `source`, casts the view to the holder field's type and assigns it. `unbind` nulls the
 * same fields. The holder's constructor changes `llReceiver`, `imgAddCar` and `tvAddCar` straight
 * after binding, so those three must be resolved here first. Each recycled row keeps its holder,
 * so `bind` runs once per inflated row, not once per displayed item.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryShopCarListFragment$IcQueryShopCarListAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryShopCarListFragment.IcQueryShopCarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    // A row layout that lacks any of these ids makes `bind` throw at inflation time rather than
    // leaving a null field for `getView` to trip over later.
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

    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_line, "field 'viewLine'");
    // `viewLine` is declared as a plain `View`, so no cast is made.
    target.viewLine = view;;

    // Both the tools row and the delete row are bound. `getView` decides per item which of the two
    // is visible, based on `IsValid`.
    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_ll_tools, "field 'llTools'");
    target.llTools = finder.castView(view, R.id.item_ic_query_search_store_list_ll_tools, "field 'llTools'");

    view = finder.findRequiredView(source, R.id.item_ic_query_search_store_list_img_inquiry, "field 'imgInquiry'");
    target.imgInquiry = finder.castView(view, R.id.item_ic_query_search_store_list_img_inquiry, "field 'imgInquiry'");

    // The add-to-cart image and text are bound under their original ids. The holder constructor
    // then gives them a delete icon and text, and the adapter attaches the delete listener to
    // them.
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

    // The row checkbox only displays the item's `select` flag. Toggling happens through the list's
    // item click, not through a listener on this view.
    view = finder.findRequiredView(source, R.id.item_ic_query_shop_car_list_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.item_ic_query_shop_car_list_check, "field 'checkBox'");

    view = finder.findRequiredView(source, R.id.item_ic_query_shop_car_list_ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.item_ic_query_shop_car_list_ll_delete, "field 'llDelete'");

    view = finder.findRequiredView(source, R.id.item_ic_query_shop_car_list_tv_invalid, "field 'tvInvalid'");
    target.tvInvalid = finder.castView(view, R.id.item_ic_query_shop_car_list_tv_invalid, "field 'tvInvalid'");

    view = finder.findRequiredView(source, R.id.item_ic_query_shop_car_list_img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.item_ic_query_shop_car_list_img_delete, "field 'imgDelete'");

    view = finder.findRequiredView(source, R.id.item_ic_query_shop_car_list_tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.item_ic_query_shop_car_list_tv_delete, "field 'tvDelete'");

  }

  @Override public void unbind(T target) {
    // Nulling all twenty-one fields drops the holder's hold on the row's views. A holder used
    // after this would meet null on every field.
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
    target.checkBox = null;
    target.llDelete = null;
    target.tvInvalid = null;
    target.imgDelete = null;
    target.tvDelete = null;

  }
}
