/*
 * Fills the report-head row holder: bind looks up the company text view and the nested list view
 * by id in the row and assigns them to the holder's fields, and unbind sets both back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;

public class ICQueryReportHeadAdapter$ViewHolder$$ViewBinder<T extends ICQueryReportHeadAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id stops binding with an error naming the quoted field, and castView does the
        // same for a view of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.item_oa_year_summary_report_text, "field 'reportText'");
        target.reportText = (TextView) finder.castView(view, R.id.item_oa_year_summary_report_text, "field 'reportText'");
        view = (View) finder.findRequiredView(source, R.id.item_oa_year_summary_report_list, "field 'listView'");
        target.listView = (MeasureListView) finder.castView(view, R.id.item_oa_year_summary_report_list, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.reportText = null;
        target.listView = null;
    }
}
