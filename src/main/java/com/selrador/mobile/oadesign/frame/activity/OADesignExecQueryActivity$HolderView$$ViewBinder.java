/*
 * Binds the list row holder's ten text item views, its check box and its row layout to views in
 * one inflated row, and nulls them again on unbind. Each view is looked up by resource id in
 * source, then cast to the field's declared type, with the quoted field name labelling the error
 * if the view is missing or of another type. The HolderView constructor depends on this running
 * first, because right after binding it changes the visibility of the item views according to how
 * many values the row has.
 */
package com.selrador.mobile.oadesign.frame.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class OADesignExecQueryActivity$HolderView$$ViewBinder<T extends com.selrador.mobile.oadesign.frame.activity.OADesignExecQueryActivity.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Item views 01 to 10 are filled from description values 0 to 9 of a row, so this order
    // matches the order of the holder's fall-through switches.
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_01, "field 'itemView01'");
    target.itemView01 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_01, "field 'itemView01'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_02, "field 'itemView02'");
    target.itemView02 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_02, "field 'itemView02'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_03, "field 'itemView03'");
    target.itemView03 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_03, "field 'itemView03'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_04, "field 'itemView04'");
    target.itemView04 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_04, "field 'itemView04'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_05, "field 'itemView05'");
    target.itemView05 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_05, "field 'itemView05'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_06, "field 'itemView06'");
    target.itemView06 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_06, "field 'itemView06'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_07, "field 'itemView07'");
    target.itemView07 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_07, "field 'itemView07'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_08, "field 'itemView08'");
    target.itemView08 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_08, "field 'itemView08'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_09, "field 'itemView09'");
    target.itemView09 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_09, "field 'itemView09'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_itemview_10, "field 'itemView10'");
    target.itemView10 = (CommonItemView) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_itemview_10, "field 'itemView10'");
    // The check box mirrors the row's isSelect flag and is reset on every redraw of the row.
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_check, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_check, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.item_oadesign_format_query_defalut_list_ll, "field 'llItem'");
    target.llItem = (LinearLayout) finder.castView(view, R.id.item_oadesign_format_query_defalut_list_ll, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    target.itemView01 = null;
    target.itemView02 = null;
    target.itemView03 = null;
    target.itemView04 = null;
    target.itemView05 = null;
    target.itemView06 = null;
    target.itemView07 = null;
    target.itemView08 = null;
    target.itemView09 = null;
    target.itemView10 = null;
    target.checkBox = null;
    target.llItem = null;
  }
}
