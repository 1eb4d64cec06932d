/*
 * Binds the item holder's OASummaryReportItemView and its separator line, both required in the
 * inflated item, and sets both back to null on unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.OASummaryReportItemView;

public class WorkOASummaryReportAdapter$ViewStringHolder$$ViewBinder<T extends WorkOASummaryReportAdapter.ViewStringHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
    // The separator is taken as a plain View with no cast. The holder later replaces its layout
    // params and background.
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_line, "field 'lineView'");
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.itemView = null;
    target.lineView = null;
  }
}
