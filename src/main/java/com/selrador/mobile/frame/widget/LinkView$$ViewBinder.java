/*
 * Connects the five views inflated into a LinkView to its fields. bind finds each id in source,
 * casts the view to the field's declared type and assigns it, and fails with the quoted
 * description when an id is missing. No click listeners are attached here, because LinkView
 * installs its own in its constructor after binding. unbind nulls all five fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LinkView$$ViewBinder<T extends LinkView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_link_rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.view_link_rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.view_link_img, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.view_link_img, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.view_link_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.view_link_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.view_link_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.view_link_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.view_link_del, "field 'txtDel'");
    target.txtDel = finder.castView(view, R.id.view_link_del, "field 'txtDel'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.imgHead = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtDel = null;
  }
}
