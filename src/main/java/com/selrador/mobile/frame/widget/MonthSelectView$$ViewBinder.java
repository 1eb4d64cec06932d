/*
 * Wires a MonthSelectView to its inflated layout: bind finds the month grid and the year title by
 * id and stores them in the target's fields. It then puts debounced click listeners on the left
 * and right page controls, which call clickBack and clickNext. unbind clears the two fields again.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class MonthSelectView$$ViewBinder<T extends MonthSelectView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source and names the quoted field in
    // the message, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.view_common_month_filter_select_layout_month_grid, "field 'monthGrid'");
    target.monthGrid = finder.castView(view, R.id.view_common_month_filter_select_layout_month_grid, "field 'monthGrid'");
    view = finder.findRequiredView(source, R.id.view_common_month_filter_select_layout_tv_yearTitle, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.view_common_month_filter_select_layout_tv_yearTitle, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.view_common_month_filter_select_layout_ll_pageLeft, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.view_common_month_filter_select_layout_ll_pageRight, "method 'clickNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickNext();
      }
    });
  }

  /**
   * Only the two fields are cleared. The click listeners set in bind stay on the page views.
   */
  @Override public void unbind(T target) {
    target.monthGrid = null;
    target.tvYear = null;
  }
}
