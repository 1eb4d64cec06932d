/*
 * Looks up each required view of the scan input screen by resource id, casts it to the field's
 * widget type and stores it on the target activity. It also wires the cancel and submit views to
 * the activity's clickCancel and clickSubmit methods. bind has to run after the activity's layout
 * is in place, because findRequiredView searches the source for these ids. unbind clears the
 * references that bind stored.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ScanTaskInputActivity$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskInputActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id names the
    // field (and method) in the error ButterKnife raises if that id is missing or has the wrong
    // type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_edit_count, "field 'editCount'");
    target.editCount = (EditText) finder.castView(view, R.id.activity_scan_task_input_edit_count, "field 'editCount'");
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_edit_weight, "field 'editWeight'");
    target.editWeight = (EditText) finder.castView(view, R.id.activity_scan_task_input_edit_weight, "field 'editWeight'");
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_tv_count_title, "field 'tvTitle1'");
    target.tvTitle1 = (TextView) finder.castView(view, R.id.activity_scan_task_input_tv_count_title, "field 'tvTitle1'");
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_tv_weight_title, "field 'tvTitle2'");
    target.tvTitle2 = (TextView) finder.castView(view, R.id.activity_scan_task_input_tv_weight_title, "field 'tvTitle2'");
    // The cancel view is both stored as a field and given a click handler, so its lookup
    // description names the field and the method together.
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.activity_scan_task_input_tv_cancel, "field 'tvCancel'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls clickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_tv_submit, "field 'tvSubmit' and method 'clickSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.activity_scan_task_input_tv_submit, "field 'tvSubmit'");
    // Submit gets the same debounce, so a double tap cannot set the result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_ll_input1, "field 'llInput1'");
    target.llInput1 = (LinearLayout) finder.castView(view, R.id.activity_scan_task_input_ll_input1, "field 'llInput1'");
    view = (View) finder.findRequiredView(source, R.id.activity_scan_task_input_ll_input2, "field 'llInput2'");
    target.llInput2 = (LinearLayout) finder.castView(view, R.id.activity_scan_task_input_ll_input2, "field 'llInput2'");
  }

  @Override
  public void unbind(T target) {
    target.editCount = null;
    target.editWeight = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llInput1 = null;
    target.llInput2 = null;
  }
}
