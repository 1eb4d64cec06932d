/*
 * Puts the single text view of an inner order-type row into its holder's itemView field by id, and
 * clears that field on unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOASummaryReportHeadAdapter$ViewStringHolder$$ViewBinder<T extends com.selrador.mobile.frame.adatper.WorkOASummaryReportHeadAdapter.ViewStringHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
    target.itemView = (TextView) finder.castView(view, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
  }

  /**
   * Clearing the reference lets the holder drop the view it was bound to.
   */
  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
