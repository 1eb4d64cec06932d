/*
 * Fills the twelve view fields of an ICQueryItemAdapter row holder from a row layout, and clears
 * them again. bind looks up each view by resource id in the source and casts it to the field's
 * declared type. unbind sets the same twelve fields back to null. The holder's constructor in
 * ICQueryItemAdapter starts the binding by calling ButterKnife.bind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryItemAdapter$ViewHolder$$ViewBinder<T extends ICQueryItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView throws an exception naming the field if its id
   * is absent from source, so the row layout must contain all twelve ids. The quoted field text is
   * used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused as a scratch slot between lookups. castView then checks the found view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.item_ic_query_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_ic_query_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_ic_query_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_ic_query_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_ic_query_time, "field 'txtCompanyName'");
    target.txtCompanyName = finder.castView(view, R.id.item_ic_query_time, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.item_ic_query_ok, "field 'txtOK'");
    target.txtOK = finder.castView(view, R.id.item_ic_query_ok, "field 'txtOK'");
    view = finder.findRequiredView(source, R.id.item_ic_query_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.item_ic_query_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.item_ic_query_number, "field 'txtNumber'");
    target.txtNumber = finder.castView(view, R.id.item_ic_query_number, "field 'txtNumber'");
    view = finder.findRequiredView(source, R.id.item_ic_query_year, "field 'txtYear'");
    target.txtYear = finder.castView(view, R.id.item_ic_query_year, "field 'txtYear'");
    view = finder.findRequiredView(source, R.id.item_ic_query_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.item_ic_query_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.item_ic_query_rate, "field 'txtRate'");
    target.txtRate = finder.castView(view, R.id.item_ic_query_rate, "field 'txtRate'");
    view = finder.findRequiredView(source, R.id.item_ic_query_need_year, "field 'txtNeedYear'");
    target.txtNeedYear = finder.castView(view, R.id.item_ic_query_need_year, "field 'txtNeedYear'");
    view = finder.findRequiredView(source, R.id.item_ic_query_need_address, "field 'txtNeedAddress'");
    target.txtNeedAddress = finder.castView(view, R.id.item_ic_query_need_address, "field 'txtNeedAddress'");
    view = finder.findRequiredView(source, R.id.item_ic_query_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.item_ic_query_tips, "field 'txtTips'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order, so the holder no longer keeps the row's
   * views reachable.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtCompanyName = null;
    target.txtOK = null;
    target.txtDesc = null;
    target.txtNumber = null;
    target.txtYear = null;
    target.txtPrice = null;
    target.txtRate = null;
    target.txtNeedYear = null;
    target.txtNeedAddress = null;
    target.txtTips = null;
  }
}
