/*
 * Binds an OABaseBottomLeftView's comment icon, comment text and the layout that wraps them to
 * views found by id in the inflated source. findRequiredView fails if any id is absent. unbind
 * sets the three fields back to null. No click handling is wired here, because the view attaches
 * its own listener.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OABaseBottomLeftView$$ViewBinder<T extends OABaseBottomLeftView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_icon_comment, "field 'iconComment'");
    target.iconComment = finder.castView(view, R.id.item_work_oa_icon_comment, "field 'iconComment'");
    view = finder.findRequiredView(source, R.id.item_work_oa_txt_comment, "field 'txtComment'");
    target.txtComment = finder.castView(view, R.id.item_work_oa_txt_comment, "field 'txtComment'");
    view = finder.findRequiredView(source, R.id.item_work_oa_comment_layout, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.item_work_oa_comment_layout, "field 'layoutComment'");
  }

  @Override public void unbind(T target) {
    target.iconComment = null;
    target.txtComment = null;
    target.layoutComment = null;
  }
}
