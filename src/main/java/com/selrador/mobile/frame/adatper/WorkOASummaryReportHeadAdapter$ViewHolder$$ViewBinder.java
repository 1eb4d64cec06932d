/*
 * Looks up the two required child views of a summary row by id and puts them, cast to their
 * declared types, into the row holder's fields; unbind clears the same fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;

public class WorkOASummaryReportHeadAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.adatper.WorkOASummaryReportHeadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and carries the field name in its message, so a row layout missing
   * either id stops binding at the first view it lacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_oa_year_summary_report_text, "field 'reportText'");
    target.reportText = (TextView) finder.castView(view, R.id.item_oa_year_summary_report_text, "field 'reportText'");
    view = (View) finder.findRequiredView(source, R.id.item_oa_year_summary_report_list, "field 'listView'");
    target.listView = (MeasureListView) finder.castView(view, R.id.item_oa_year_summary_report_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.reportText = null;
    target.listView = null;
  }
}
