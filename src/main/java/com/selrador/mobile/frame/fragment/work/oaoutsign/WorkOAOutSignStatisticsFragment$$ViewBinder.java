/*
 * Connects the statistics fragment's layout views to its fields and routes three of those views'
 * clicks to its methods. bind looks up each view by resource ID, casts it to the field's declared
 * type and stores it, in the order the fields are declared. unbind clears those same fields. The
 * fragment's field names and its methods yearLeft, yearRight and moreOnclick must match what is
 * referenced here, so renaming one on the fragment needs the same change in this class.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class WorkOAOutSignStatisticsFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oaoutsign.WorkOAOutSignStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks any of these IDs, the finder throws, and the
   * description string, such as field 'titleView', names the missing member in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_day_layout, "field 'day_layout'");
    target.day_layout = finder.castView(view, R.id.frag_work_oa_outsign_statistics_day_layout, "field 'day_layout'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_day_list, "field 'dayListView'");
    target.dayListView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_day_list, "field 'dayListView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_day_calendar, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_day_calendar, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_month_layout, "field 'month_layout'");
    target.month_layout = finder.castView(view, R.id.frag_work_oa_outsign_statistics_month_layout, "field 'month_layout'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_month_yeartitle, "field 'yeartitleView'");
    target.yeartitleView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_month_yeartitle, "field 'yeartitleView'");
    // This view is both a field and a click target, so its description names the method too; the
    // listener is attached to the looked-up view rather than to the cast field.
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_month_left, "field 'yearLeftView' and method 'yearLeft'");
    target.yearLeftView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_month_left, "field 'yearLeftView'");
    // The debouncing listener drops extra clicks that arrive in a burst before the main thread
    // re-enables it, so a quick double tap moves the year only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yearLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_month_right, "field 'yearRightView' and method 'yearRight'");
    target.yearRightView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_month_right, "field 'yearRightView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yearRight();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_month_grid, "field 'monthGridView'");
    target.monthGridView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_month_grid, "field 'monthGridView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_moth_list, "field 'monthListView'");
    target.monthListView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_moth_list, "field 'monthListView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_moth_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.frag_work_oa_outsign_statistics_moth_scroll, "field 'scrollView'");
    // Tapping this footer asks the fragment for the next page of month results through
    // moreOnclick.
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_moth_more, "field 'moreLayout' and method 'moreOnclick'");
    target.moreLayout = finder.castView(view, R.id.frag_work_oa_outsign_statistics_moth_more, "field 'moreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_moth_more_icon, "field 'moreIcon'");
    target.moreIcon = finder.castView(view, R.id.frag_work_oa_outsign_statistics_moth_more_icon, "field 'moreIcon'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_statistics_moth_more_tv, "field 'moreTv'");
    target.moreTv = finder.castView(view, R.id.frag_work_oa_outsign_statistics_moth_more_tv, "field 'moreTv'");
  }

  /**
   * Nulls each of the fourteen fields set in bind, so later access through the fragment yields
   * null rather than a stale view; the click listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.day_layout = null;
    target.dayListView = null;
    target.calendarView = null;
    target.month_layout = null;
    target.yeartitleView = null;
    target.yearLeftView = null;
    target.yearRightView = null;
    target.monthGridView = null;
    target.monthListView = null;
    target.scrollView = null;
    target.moreLayout = null;
    target.moreIcon = null;
    target.moreTv = null;
  }
}
