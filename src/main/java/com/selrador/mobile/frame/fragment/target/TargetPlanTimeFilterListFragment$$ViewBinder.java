/*
 * Looks up four required views in the fragment's layout by resource ID and casts each one to the
 * type of its package-visible field. The description string passed with each lookup, such as
 * "field 'titleView'", names the field in the error ButterKnife raises when that ID is missing
 * from the layout or the view has the wrong type. As a result, a broken layout fails at bind time
 * rather than on first use.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetPlanTimeFilterListFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetPlanTimeFilterListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_target_plan_time_filter_layout_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_target_plan_time_filter_layout_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_target_plan_time_filter_layout_monthview, "field 'monthGridView'");
    target.monthGridView = finder.castView(view, R.id.fragment_target_plan_time_filter_layout_monthview, "field 'monthGridView'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_sticky_expand_listview, "field 'listView'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views after its layout is torn down.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.monthGridView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
