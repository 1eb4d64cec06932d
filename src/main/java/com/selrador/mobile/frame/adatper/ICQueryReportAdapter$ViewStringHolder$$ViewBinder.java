/*
 * Binds the summary item view and the divider line of a report line holder. The divider needs no
 * cast because its field is a plain View.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.OASummaryReportItemView;

public class ICQueryReportAdapter$ViewStringHolder$$ViewBinder<T extends ICQueryReportAdapter.ViewStringHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so the line layout must contain both ids.
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_line, "field 'lineView'");
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.itemView = null;
    target.lineView = null;
  }
}
