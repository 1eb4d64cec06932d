/*
 * Binds the layoutComment field of a ShortCommentView to the view with id view_comment_layout when
 * ButterKnife.bind runs. It fails with the quoted field name if that view is missing, and unbind
 * clears the field.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;

public class ShortCommentView$$ViewBinder<T extends ShortCommentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_comment_layout, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.view_comment_layout, "field 'layoutComment'");
  }

  @Override
  public void unbind(T target) {
    target.layoutComment = null;
  }
}
