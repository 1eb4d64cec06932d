/*
 * Connects the views inflated into an InfoHeadView to its package-visible fields, and sends clicks
 * on the report text to its report method. bind finds each id in source, casts the view to the
 * field's type and assigns it, and fails with the quoted description when an id is missing. unbind
 * clears the five fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class InfoHeadView$$ViewBinder<T extends InfoHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_info_head_tab, "field 'scrollTabView'");
    target.scrollTabView = finder.castView(view, R.id.view_info_head_tab, "field 'scrollTabView'");
    view = finder.findRequiredView(source, R.id.view_info_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.view_info_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.view_info_head_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.view_info_head_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.view_info_head_more, "field 'TxtMore'");
    target.TxtMore = finder.castView(view, R.id.view_info_head_more, "field 'TxtMore'");
    // One lookup serves both the TxtReport field and the report click handler. The debouncing
    // listener stays attached after unbind, which only nulls fields.
    view = finder.findRequiredView(source, R.id.view_info_head_report, "field 'TxtReport' and method 'report'");
    target.TxtReport = finder.castView(view, R.id.view_info_head_report, "field 'TxtReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.report();
      }
    });
  }

  @Override public void unbind(T target) {
    target.scrollTabView = null;
    target.imgBg = null;
    target.txtName = null;
    target.TxtMore = null;
    target.TxtReport = null;
  }
}
