/*
 * Binds the summary report row holder's title TextView and its nested MeasureListView by resource
 * id, and sets both back to null on unbind. The binding must happen before the holder uses
 * listView, because the holder's constructor sets an adapter on it right after binding.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;

public class WorkOASummaryReportAdapter$ViewHolder$$ViewBinder<T extends WorkOASummaryReportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_oa_year_summary_report_text, "field 'reportText'");
    target.reportText = finder.castView(view, R.id.item_oa_year_summary_report_text, "field 'reportText'");
    view = finder.findRequiredView(source, R.id.item_oa_year_summary_report_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.item_oa_year_summary_report_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.reportText = null;
    target.listView = null;
  }
}
