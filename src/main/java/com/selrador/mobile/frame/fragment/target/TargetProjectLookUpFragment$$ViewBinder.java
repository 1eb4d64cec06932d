/*
 * Butter Knife binder that finds the title view, the pull-to-refresh layout and the pullable list
 * by ID in the given source and assigns them to the fragment's fields. unbind sets all three
 * fields back to null so the fragment does not keep views after unbinding.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class TargetProjectLookUpFragment$$ViewBinder<T extends TargetProjectLookUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout lacks this
    // ID.
    view = finder.findRequiredView(source, R.id.fragment_target_project_look_up_layout_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_target_project_look_up_layout_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
