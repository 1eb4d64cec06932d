/*
 * Connects the shopping-cart list fragment's layout views to its fields. `bind` finds each id
 * under `source` through the ButterKnife finder, casts the view to the field's type and stores it
 * on the target. `unbind` sets the same nine fields back to null. `bind` must run once the layout
 * exists and before the fragment reads these fields.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryShopCarListFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryShopCarListFragment> implements ButterKnife.ViewBinder<T> {


  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    // `findRequiredView` throws instead of returning null when the id is missing, so every field
    // is non-null once `bind` returns. The quoted string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.ic_query_list_shop_car_title, "field 'titleView'");

    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_checkbox, "field 'checkBoxSelectAll'");
    target.checkBoxSelectAll = finder.castView(view, R.id.ic_query_list_shop_car_checkbox, "field 'checkBoxSelectAll'");

    view = finder.findRequiredView(source, R.id.item_ic_query_list_top_checkbox_image, "field 'item_ic_query_list_top_checkbox_image'");
    target.item_ic_query_list_top_checkbox_image = finder.castView(view, R.id.item_ic_query_list_top_checkbox_image, "field 'item_ic_query_list_top_checkbox_image'");

    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_checkbox_rl, "field 'ic_query_list_shop_car_checkbox_rl'");
    target.ic_query_list_shop_car_checkbox_rl = finder.castView(view, R.id.ic_query_list_shop_car_checkbox_rl, "field 'ic_query_list_shop_car_checkbox_rl'");

    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_checkbox_rl_top, "field 'ic_query_list_shop_car_checkbox_rl_top'");
    // Both separator views are declared as plain `View`, so they are stored without a cast step.
    target.ic_query_list_shop_car_checkbox_rl_top = view;

    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_checkbox_rl_bot, "field 'ic_query_list_shop_car_checkbox_rl_bot'");
    target.ic_query_list_shop_car_checkbox_rl_bot = view;

    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_all_text, "field 'tvSelectAll'");
    target.tvSelectAll = finder.castView(view, R.id.ic_query_list_shop_car_all_text, "field 'tvSelectAll'");

    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_message_im_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ic_query_list_shop_car_message_im_no_data, "field 'llNoData'");

    view = finder.findRequiredView(source, R.id.ic_query_list_shop_car_List, "field 'listView'");
    target.listView = finder.castView(view, R.id.ic_query_list_shop_car_List, "field 'listView'");

  }

  @Override public void unbind(T target) {
    // Clearing every reference lets the view tree be collected while the fragment object lives on.
    // Any use of these fields after `unbind` meets null.
    target.titleView = null;
    target.checkBoxSelectAll = null;
    target.item_ic_query_list_top_checkbox_image = null;
    target.ic_query_list_shop_car_checkbox_rl = null;
    target.ic_query_list_shop_car_checkbox_rl_top = null;
    target.ic_query_list_shop_car_checkbox_rl_bot = null;
    target.tvSelectAll = null;
    target.llNoData = null;
    target.listView = null;

  }
}
