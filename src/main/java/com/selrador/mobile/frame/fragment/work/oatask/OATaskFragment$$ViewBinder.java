/*
 * Binds OATaskFragment's views and clicks. bind finds three required views by id and casts them
 * into the target's fields. It finds five clickable views and gives each a
 * DebouncingOnClickListener that calls the target's matching method. unbind clears only the three
 * fields.
 */
package com.selrador.mobile.frame.fragment.work.oatask;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OATaskFragment$$ViewBinder<T extends OATaskFragment> implements ButterKnife.ViewBinder<T> {


  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.frg_work_oa_task_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_work_oa_task_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_task_topimg, "field 'topimg'");
    target.topimg = finder.castView(view, R.id.frg_work_oa_task_topimg, "field 'topimg'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_task_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.frg_work_oa_task_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.frg_work_oatask_waitme, "method 'waitmeViewOnClick'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap opens the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.waitmeViewOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_work_oa_task_mefollow, "method 'mefollowViewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mefollowViewOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_work_oa_approve_excute, "method 'excuteViewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.excuteViewOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_work_oa_approve_mesend, "method 'mesendViewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mesendViewOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_work_oa_approve_received, "method 'receivedViewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receivedViewOnClick();
      }
    });
  }

  /**
   * Nulls the fields so the fragment stops holding the views; the click listeners stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.topimg = null;
    target.gridView = null;
  }
}
