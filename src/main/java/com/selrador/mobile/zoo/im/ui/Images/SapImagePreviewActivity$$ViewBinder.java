/*
 * Binds SapImagePreviewActivity's titleView and checkBox fields to the title bar and checkbox with
 * those ids in the source. findRequiredView requires both ids to be present, and unbind sets both
 * fields back to null.
 */
package com.selrador.mobile.zoo.im.ui.Images;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class SapImagePreviewActivity$$ViewBinder<T extends SapImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tim_activity_image_preview_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tim_activity_image_preview_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tim_activity_image_preview_checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.tim_activity_image_preview_checkBox, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.checkBox = null;
  }
}
