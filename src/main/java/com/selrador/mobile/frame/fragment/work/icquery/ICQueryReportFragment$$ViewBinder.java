/*
 * Fills the five view fields of ICQueryReportFragment from a layout source by id, and clears them
 * again. bind finds each view with the ButterKnife Finder and casts it to its field's type. unbind
 * sets the same five fields to null, so the fragment keeps no view references after teardown.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OASummaryReportHeadView;

public class ICQueryReportFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup goes through findRequiredView, so ButterKnife throws if an id is absent from
    // the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.fragment_oa_icquery_report_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_oa_icquery_report_title, "field 'titleView'");
    // yearView is stored as a plain View with no cast, because the field itself is declared as
    // View.
    view = (View) finder.findRequiredView(source, R.id.view_summary_report_head_layout, "field 'yearView'");
    target.yearView = view;
    view = (View) finder.findRequiredView(source, R.id.fragment_oa_icquery_report_head, "field 'reportHeadView'");
    target.reportHeadView = (OASummaryReportHeadView) finder.castView(view, R.id.fragment_oa_icquery_report_head, "field 'reportHeadView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_oa_icquery_report_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fragment_oa_icquery_report_list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_oa_icquery_report_listhead, "field 'headListView'");
    target.headListView = (ListView) finder.castView(view, R.id.fragment_oa_icquery_report_listhead, "field 'headListView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.yearView = null;
    target.reportHeadView = null;
    target.listView = null;
    target.headListView = null;
  }
}
