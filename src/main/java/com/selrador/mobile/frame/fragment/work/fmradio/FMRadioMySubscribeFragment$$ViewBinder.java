/*
 * Binds the three views that the subscriber-list fragment declares with @Bind. Each id is looked
 * up with findRequiredView and cast to the field's widget type before it is assigned. bind must
 * run before the fragment touches titleView, refreshLayout or listView. unbind nulls all three so
 * the fragment no longer holds the view tree.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class FMRadioMySubscribeFragment$$ViewBinder<T extends FMRadioMySubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string labels the failure if this id is absent from source, because the view
    // is required.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_subscibe_titleview, "field 'titleView'");
    target.titleView = finder.<CommonTitleView>castView(view, R.id.fragment_fm_radio_my_subscibe_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.<PullableListView>castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
