/*
 * Connects the year summary report fragment's fields to the views in its inflated layout, and
 * releases them again. bind finds each required view by its resource id in the source and casts it
 * to the field's declared type. unbind sets the same nine fields to null, so the fragment holds no
 * view references after its views are gone.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAYearSummaryReportFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.base.OAYearSummaryReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView call receives a
    // description of the target field, which ButterKnife puts in the exception it throws when that
    // id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.fragment_oa_year_summary_report_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_oa_year_summary_report_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_head, "field 'reportHeadView'");
    target.reportHeadView = finder.castView(view, R.id.fragment_oa_year_summary_report_head, "field 'reportHeadView'");
    // yearView takes the found view without a cast because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_summary_report_head_layout, "field 'yearView'");
    target.yearView = view;
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_filter_title, "field 'filterTitleView'");
    target.filterTitleView = finder.castView(view, R.id.fragment_oa_year_summary_report_filter_title, "field 'filterTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_filter_all, "field 'filterAllView'");
    target.filterAllView = finder.castView(view, R.id.fragment_oa_year_summary_report_filter_all, "field 'filterAllView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_filter_list, "field 'filterListView'");
    target.filterListView = finder.castView(view, R.id.fragment_oa_year_summary_report_filter_list, "field 'filterListView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_year_summary_report_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_oa_year_summary_report_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_icquery_report_listhead, "field 'headListView'");
    target.headListView = finder.castView(view, R.id.fragment_oa_icquery_report_listhead, "field 'headListView'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the fields set in bind; a field added to one method needs
    // the same change in the other.
    target.drawerLayout = null;
    target.titleView = null;
    target.reportHeadView = null;
    target.yearView = null;
    target.filterTitleView = null;
    target.filterAllView = null;
    target.filterListView = null;
    target.listView = null;
    target.headListView = null;
  }
}
