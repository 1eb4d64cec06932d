/*
 * Binds the fifteen child views of an inflated OATemplateItemView layout to the view's
 * package-private fields, and releases them again. ButterKnife.bind(this) in OATemplateItemView
 * finds this class by its name and calls bind once the layout has been inflated. unbind undoes
 * exactly what bind set, field for field. The date, text-edit and drop-down sections each
 * contribute five views: a container layout, top, left and right captions, and one content view.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OATemplateItemView$$ViewBinder<T extends OATemplateItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source, then castView converts
   * the result to the field's declared type. The quoted field name is used only in the error that
   * either step reports. A missing id or a wrong view type stops binding at that field, so any
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The date section's container is bound first; it also receives the click listener that opens
    // the time pickers.
    view = finder.findRequiredView(source, R.id.view_oa_base_item_date_layout, "field 'date_layout'");
    target.date_layout = finder.castView(view, R.id.view_oa_base_item_date_layout, "field 'date_layout'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_date_title_top, "field 'date_title_top'");
    target.date_title_top = finder.castView(view, R.id.view_oa_base_item_date_title_top, "field 'date_title_top'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_date_title_left, "field 'date_title_left'");
    target.date_title_left = finder.castView(view, R.id.view_oa_base_item_date_title_left, "field 'date_title_left'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_date_content, "field 'date_content'");
    target.date_content = finder.castView(view, R.id.view_oa_base_item_date_content, "field 'date_content'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_date_title_right, "field 'date_title_right'");
    target.date_title_right = finder.castView(view, R.id.view_oa_base_item_date_title_right, "field 'date_title_right'");
    // The text-edit section follows the same five-view pattern, with an EditText as its content.
    view = finder.findRequiredView(source, R.id.view_oa_base_item_nomal_layout, "field 'nomal_layout'");
    target.nomal_layout = finder.castView(view, R.id.view_oa_base_item_nomal_layout, "field 'nomal_layout'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_nomal_title_top, "field 'nomal_title_top'");
    target.nomal_title_top = finder.castView(view, R.id.view_oa_base_item_nomal_title_top, "field 'nomal_title_top'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_nomal_title_left, "field 'nomal_title_left'");
    target.nomal_title_left = finder.castView(view, R.id.view_oa_base_item_nomal_title_left, "field 'nomal_title_left'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_nomal_edit, "field 'nomal_edit'");
    target.nomal_edit = finder.castView(view, R.id.view_oa_base_item_nomal_edit, "field 'nomal_edit'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_nomal_title_right, "field 'nomal_title_right'");
    target.nomal_title_right = finder.castView(view, R.id.view_oa_base_item_nomal_title_right, "field 'nomal_title_right'");
    // The drop-down section follows the same pattern; its content is a TextView that shows the
    // chosen item's name.
    view = finder.findRequiredView(source, R.id.view_oa_base_item_sublist_layout, "field 'sublist_layout'");
    target.sublist_layout = finder.castView(view, R.id.view_oa_base_item_sublist_layout, "field 'sublist_layout'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_sublist_title_top, "field 'sublist_title_top'");
    target.sublist_title_top = finder.castView(view, R.id.view_oa_base_item_sublist_title_top, "field 'sublist_title_top'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_sublist_title_left, "field 'sublist_title_left'");
    target.sublist_title_left = finder.castView(view, R.id.view_oa_base_item_sublist_title_left, "field 'sublist_title_left'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_sublist_content, "field 'sublist_content'");
    target.sublist_content = finder.castView(view, R.id.view_oa_base_item_sublist_content, "field 'sublist_content'");
    view = finder.findRequiredView(source, R.id.view_oa_base_item_sublist_title_right, "field 'sublist_title_right'");
    target.sublist_title_right = finder.castView(view, R.id.view_oa_base_item_sublist_title_right, "field 'sublist_title_right'");
  }

  /**
   * Nulls all fifteen references that bind assigned, so the target keeps no views after unbinding;
   * a field left out here would keep its view reachable.
   */
  @Override public void unbind(T target) {
    target.date_layout = null;
    target.date_title_top = null;
    target.date_title_left = null;
    target.date_content = null;
    target.date_title_right = null;
    target.nomal_layout = null;
    target.nomal_title_top = null;
    target.nomal_title_left = null;
    target.nomal_edit = null;
    target.nomal_title_right = null;
    target.sublist_layout = null;
    target.sublist_title_top = null;
    target.sublist_title_left = null;
    target.sublist_content = null;
    target.sublist_title_right = null;
  }
}
