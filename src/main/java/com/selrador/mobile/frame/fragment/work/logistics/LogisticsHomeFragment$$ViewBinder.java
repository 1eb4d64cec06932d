/*
 * Connects the logistics fragment's fields to the views in its layout. For each field, it finds
 * the required view in source by resource id and casts it to the field's type. It then puts
 * debounced click listeners on the two tab layouts, which call the fragment's unfinished and
 * finished switch methods. unbind drops the field references when the fragment's views go away.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class LogisticsHomeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each cast result is stored straight into the
    // target field.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the
    // inflated layout, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.home_un_finished_label, "field 'unFinishedLabel'");
    target.unFinishedLabel = finder.castView(view, R.id.home_un_finished_label, "field 'unFinishedLabel'");
    view = finder.findRequiredView(source, R.id.home_un_finished_line, "field 'unFinishedLine'");
    target.unFinishedLine = finder.castView(view, R.id.home_un_finished_line, "field 'unFinishedLine'");
    view = finder.findRequiredView(source, R.id.home_finished_label, "field 'finishedLabel'");
    target.finishedLabel = finder.castView(view, R.id.home_finished_label, "field 'finishedLabel'");
    view = finder.findRequiredView(source, R.id.home_finished_line, "field 'finishedLine'");
    target.finishedLine = finder.castView(view, R.id.home_finished_line, "field 'finishedLine'");
    view = finder.findRequiredView(source, R.id.home_switch_layout, "field 'switchLinearLayout'");
    target.switchLinearLayout = finder.castView(view, R.id.home_switch_layout, "field 'switchLinearLayout'");
    view = finder.findRequiredView(source, R.id.home_bg_id, "field 'homeBGView'");
    target.homeBGView = finder.castView(view, R.id.home_bg_id, "field 'homeBGView'");
    // The click targets are the layouts wrapping each label and underline, not the labels
    // themselves, so a tap anywhere on a tab counts; no field keeps these two views.
    view = finder.findRequiredView(source, R.id.home_un_finished_linerlayout, "method 'clickUnFinshedSwitchBtn'");
    // A debounced listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap cannot fire two tab switches and two list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickUnFinshedSwitchBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.home_finished_linerlayout, "method 'clickFinishSwitchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickFinishSwitchBtn();
      }
    });
  }

  /**
   * Only the nine bound fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.unFinishedLabel = null;
    target.unFinishedLine = null;
    target.finishedLabel = null;
    target.finishedLine = null;
    target.switchLinearLayout = null;
    target.homeBGView = null;
  }
}
