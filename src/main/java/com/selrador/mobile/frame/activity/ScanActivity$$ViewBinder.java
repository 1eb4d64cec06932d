/*
 * Binds the required title view into ScanActivity.titleView, failing if the layout lacks it or it
 * has the wrong type, and nulls the field on unbind so the view is not held afterwards.
 */
package com.selrador.mobile.frame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_scan_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.aty_scan_title, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
