/*
 * Fills the sub-item holder's one text field from the view with the report item id, and clears it
 * again on unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryReportHeadAdapter$ViewStringHolder$$ViewBinder<T extends ICQueryReportHeadAdapter.ViewStringHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Binding fails with an error naming 'itemView' if the row lacks this id.
        view = (View) finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
        target.itemView = (TextView) finder.castView(view, R.id.fragment_oa_year_summary_report_item, "field 'itemView'");
    }

    @Override
    public void unbind(T target) {
        target.itemView = null;
    }
}
