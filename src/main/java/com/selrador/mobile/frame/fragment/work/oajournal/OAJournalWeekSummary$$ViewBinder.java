/*
 * Looks up the fragment's seventeen views in the inflated layout by id and stores each in the
 * matching field of the target fragment. It also attaches click handlers to five views: the two
 * week arrows, the two arrows of the split time layout and the department label. Each handler
 * simply forwards to a method of the fragment. bind must run before the fragment reads any of
 * these fields. unbind clears the fields again but leaves the click listeners on the views.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.UserIconGridView;

public class OAJournalWeekSummary$$ViewBinder<T extends OAJournalWeekSummary> implements ButterKnife.ViewBinder<T>{
  /**
   * Each lookup fetches the view by id from source and casts it to the field's declared type.
   * findRequiredView throws if the id is absent, with a message built from the description string.
   * A layout missing any of these ids therefore fails here at bind time, not later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message when the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.frag_work_oa_journal_week_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_work_oa_journal_week_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_filter_title, "field 'filterTitleView'");
    target.filterTitleView = finder.castView(view, R.id.frag_work_oa_journal_week_filter_title, "field 'filterTitleView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_work_oa_journal_week_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_more, "field 'weekMore'");
    target.weekMore = finder.castView(view, R.id.frag_work_oa_journal_week_more, "field 'weekMore'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time, "field 'weekTimeView'");
    target.weekTimeView = finder.castView(view, R.id.frag_work_oa_journal_week_time, "field 'weekTimeView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_filter_dept, "field 'filterDeptView'");
    target.filterDeptView = finder.castView(view, R.id.frag_work_oa_journal_filter_dept, "field 'filterDeptView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_filter_all, "field 'filterAllView'");
    target.filterAllView = finder.castView(view, R.id.frag_work_oa_journal_filter_all, "field 'filterAllView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_filter_list, "field 'filterListView'");
    target.filterListView = finder.castView(view, R.id.frag_work_oa_journal_filter_list, "field 'filterListView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_gridview, "field 'weekGridview'");
    target.weekGridview = finder.castView(view, R.id.frag_work_oa_journal_week_gridview, "field 'weekGridview'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.frag_work_oa_journal_week_time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_splayout, "field 'timeSpLayout'");
    target.timeSpLayout = finder.castView(view, R.id.frag_work_oa_journal_week_time_splayout, "field 'timeSpLayout'");
    // One view backs both a field and a click method, so the description names both and the same
    // view is reused for the listener right after the field is assigned.
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_spleft, "field 'spLeftImageView' and method 'onTimeSpLeftClick'");
    target.spLeftImageView = finder.castView(view, R.id.frag_work_oa_journal_week_time_spleft, "field 'spLeftImageView'");
    // The debouncing listener drops a second tap that arrives before the main thread has handled
    // the first, so a fast double tap changes the week offset only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view p0 is not used; the fragment method takes no arguments and works only
        // on its own state.
        target.onTimeSpLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_up, "field 'upTextView'");
    target.upTextView = finder.castView(view, R.id.frag_work_oa_journal_week_time_up, "field 'upTextView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_down, "field 'downTextView'");
    target.downTextView = finder.castView(view, R.id.frag_work_oa_journal_week_time_down, "field 'downTextView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_spright, "field 'spRightImageView' and method 'onTimeSpRightClick'");
    target.spRightImageView = finder.castView(view, R.id.frag_work_oa_journal_week_time_spright, "field 'spRightImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTimeSpRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_dept, "field 'deptTextView' and method 'ondeptClick'");
    target.deptTextView = finder.castView(view, R.id.frag_work_oa_journal_week_time_dept, "field 'deptTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ondeptClick();
      }
    });
    // The plain left and right week arrows have no field, only a listener, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_left, "method 'onTimeLeftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTimeLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_week_time_right, "method 'onTimeRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTimeRightClick();
      }
    });
  }

  /**
   * Only the fields are set to null; the listeners set in bind stay on the views and still hold
   * the target. Fragment code that reads these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.titleView = null;
    target.filterTitleView = null;
    target.listView = null;
    target.weekMore = null;
    target.weekTimeView = null;
    target.filterDeptView = null;
    target.filterAllView = null;
    target.filterListView = null;
    target.weekGridview = null;
    target.timeLayout = null;
    target.timeSpLayout = null;
    target.spLeftImageView = null;
    target.upTextView = null;
    target.downTextView = null;
    target.spRightImageView = null;
    target.deptTextView = null;
  }
}
