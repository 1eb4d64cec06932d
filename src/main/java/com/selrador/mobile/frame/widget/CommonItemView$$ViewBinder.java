/*
 * Wires each child view of CommonItemView to its field after the item layout has been inflated.
 * bind looks up each view by resource id in the given source through the ButterKnife Finder, casts
 * it to the field's declared type and stores it on the target. unbind later clears the same twenty
 * fields. bind must run before any CommonItemView code touches these fields, because they start
 * out null.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * The type parameter lets one binder serve CommonItemView or any subclass, since it only writes
 * fields declared on CommonItemView.
 */
public class CommonItemView$$ViewBinder<T extends com.selrador.mobile.frame.widget.CommonItemView> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required: if an id is missing from source, findRequiredView fails with the
   * quoted field description in its message instead of leaving the field null. A layout that drops
   * one of these ids therefore stops binding at the first missing view. castView then converts the
   * found View to the field's type and uses the same description if the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is stored on the target right away, so
    // nothing depends on this variable after the line that follows each lookup.
    View view;
    view = finder.findRequiredView(source, R.id.common_item_layout_ll, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.common_item_layout_ll, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.common_item_layout_tv_left_ll_text_params, "field 'llLeftText'");
    target.llLeftText = finder.castView(view, R.id.common_item_layout_tv_left_ll_text_params, "field 'llLeftText'");
    view = finder.findRequiredView(source, R.id.common_item_layout_rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.common_item_layout_rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.common_item_layout_rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.common_item_layout_rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.common_item_layout_img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.common_item_layout_img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.common_item_layout_tv_left_name, "field 'tvLeftName'");
    target.tvLeftName = finder.castView(view, R.id.common_item_layout_tv_left_name, "field 'tvLeftName'");
    view = finder.findRequiredView(source, R.id.common_item_layout_img_right_arrow, "field 'imgRightArrow'");
    target.imgRightArrow = finder.castView(view, R.id.common_item_layout_img_right_arrow, "field 'imgRightArrow'");
    view = finder.findRequiredView(source, R.id.common_item_layout_img_fill_top_line, "field 'imgTopLine'");
    target.imgTopLine = finder.castView(view, R.id.common_item_layout_img_fill_top_line, "field 'imgTopLine'");
    view = finder.findRequiredView(source, R.id.common_item_layout_img_margin_bottom_line, "field 'imgBottomMarginLine'");
    target.imgBottomMarginLine = finder.castView(view, R.id.common_item_layout_img_margin_bottom_line, "field 'imgBottomMarginLine'");
    view = finder.findRequiredView(source, R.id.common_item_layout_img_fill_bottom_line, "field 'imgBottomFillLine'");
    target.imgBottomFillLine = finder.castView(view, R.id.common_item_layout_img_fill_bottom_line, "field 'imgBottomFillLine'");
    view = finder.findRequiredView(source, R.id.common_item_layout_img_right_mark, "field 'imgRightMark'");
    target.imgRightMark = finder.castView(view, R.id.common_item_layout_img_right_mark, "field 'imgRightMark'");
    view = finder.findRequiredView(source, R.id.common_item_layout_tv_right_value, "field 'tvRightValue'");
    target.tvRightValue = finder.castView(view, R.id.common_item_layout_tv_right_value, "field 'tvRightValue'");
    view = finder.findRequiredView(source, R.id.common_item_layout_tv_right_btn, "field 'tvRightTextBtn'");
    target.tvRightTextBtn = finder.castView(view, R.id.common_item_layout_tv_right_btn, "field 'tvRightTextBtn'");
    view = finder.findRequiredView(source, R.id.common_item_layout_edit_right_value, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.common_item_layout_edit_right_value, "field 'editInput'");
    view = finder.findRequiredView(source, R.id.common_item_layout_toggle_btn, "field 'toggleBtn'");
    target.toggleBtn = finder.castView(view, R.id.common_item_layout_toggle_btn, "field 'toggleBtn'");
    view = finder.findRequiredView(source, R.id.common_item_layout_tv_left_second_name, "field 'tvLeftSecondName'");
    target.tvLeftSecondName = finder.castView(view, R.id.common_item_layout_tv_left_second_name, "field 'tvLeftSecondName'");
    view = finder.findRequiredView(source, R.id.common_item_layout_tv_left_name_mark, "field 'tvLeftTextMark'");
    target.tvLeftTextMark = finder.castView(view, R.id.common_item_layout_tv_left_name_mark, "field 'tvLeftTextMark'");
    view = finder.findRequiredView(source, R.id.common_item_layout_tv_left_name_mark2, "field 'tvLeftTextMark2'");
    target.tvLeftTextMark2 = finder.castView(view, R.id.common_item_layout_tv_left_name_mark2, "field 'tvLeftTextMark2'");
    view = finder.findRequiredView(source, R.id.common_item_layout_rl_left_check, "field 'rlLeftCheck'");
    target.rlLeftCheck = finder.castView(view, R.id.common_item_layout_rl_left_check, "field 'rlLeftCheck'");
    // checkLeft is bound last, so every field above must already have been found before control
    // reaches it.
    view = finder.findRequiredView(source, R.id.common_item_layout_left_check, "field 'checkLeft'");
    target.checkLeft = finder.castView(view, R.id.common_item_layout_left_check, "field 'checkLeft'");
  }

  /**
   * Sets the same twenty fields back to null so the target no longer holds references to its child
   * views; any CommonItemView method that runs after this would find null views.
   */
  @Override public void unbind(T target) {
    target.llItem = null;
    target.llLeftText = null;
    target.rlLeft = null;
    target.rlRight = null;
    target.imgIcon = null;
    target.tvLeftName = null;
    target.imgRightArrow = null;
    target.imgTopLine = null;
    target.imgBottomMarginLine = null;
    target.imgBottomFillLine = null;
    target.imgRightMark = null;
    target.tvRightValue = null;
    target.tvRightTextBtn = null;
    target.editInput = null;
    target.toggleBtn = null;
    target.tvLeftSecondName = null;
    target.tvLeftTextMark = null;
    target.tvLeftTextMark2 = null;
    target.rlLeftCheck = null;
    target.checkLeft = null;
  }
}
