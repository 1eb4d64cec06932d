/*
 * Binds the three annotated views of MsgItemFragment from its layout into the fragment's fields,
 * and clears them again on unbind; bind has to run after the view exists and before those fields
 * are read.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class MsgItemFragment$$ViewBinder<T extends MsgItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given field text when the id is missing
    // from the layout, so a renamed id shows up at bind time instead of as a null field.
    view = finder.findRequiredView(source, R.id.fragment_target_setting_target_look_up_layout_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_target_setting_target_look_up_layout_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields on unbind drops the fragment's references to the old view hierarchy; any
    // use of them before the next bind sees null.
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
