/*
 * Connects each view field of the tag list row holder to its view in the inflated row. bind finds
 * every view by its resource id and casts it to the field's type, and unbind clears the same five
 * fields. ButterKnife reaches this class when the holder's constructor calls ButterKnife.bind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TagListViewAdapter$ViewHolder$$ViewBinder<T extends TagListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row, and the quoted field text is what
   * ButterKnife puts in that error. castView fails the same way when the view's class does not
   * match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tag_list_view_ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.item_tag_list_view_ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.item_tag_list_view_iv_tag_type, "field 'ivTagType'");
    target.ivTagType = finder.castView(view, R.id.item_tag_list_view_iv_tag_type, "field 'ivTagType'");
    view = finder.findRequiredView(source, R.id.item_tag_list_view_tv_group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.item_tag_list_view_tv_group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.item_tag_list_view_iv_group_arrow, "field 'ivTagArrow'");
    target.ivTagArrow = finder.castView(view, R.id.item_tag_list_view_iv_group_arrow, "field 'ivTagArrow'");
    view = finder.findRequiredView(source, R.id.item_tag_list_view_ll_item_container, "field 'llItemContainer'");
    target.llItemContainer = finder.castView(view, R.id.item_tag_list_view_ll_item_container, "field 'llItemContainer'");
  }

  /**
   * Drops every view reference that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.llContainer = null;
    target.ivTagType = null;
    target.groupName = null;
    target.ivTagArrow = null;
    target.llItemContainer = null;
  }
}
