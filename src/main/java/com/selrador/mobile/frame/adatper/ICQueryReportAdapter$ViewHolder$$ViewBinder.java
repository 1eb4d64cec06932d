/*
 * Finds the report title text and the nested list in an ICQueryReportAdapter row by resource id.
 * bind casts each to its field type and throws if either is absent; unbind nulls both fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;

public class ICQueryReportAdapter$ViewHolder$$ViewBinder<T extends ICQueryReportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_oa_year_summary_report_text, "field 'reportText'");
    target.reportText = finder.castView(view, R.id.item_oa_year_summary_report_text, "field 'reportText'");
    view = finder.findRequiredView(source, R.id.item_oa_year_summary_report_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.item_oa_year_summary_report_list, "field 'listView'");
  }

  /**
   * Clears only the two bound fields. The holder's own nested list and adapter are left untouched.
   */
  @Override public void unbind(T target) {
    target.reportText = null;
    target.listView = null;
  }
}
