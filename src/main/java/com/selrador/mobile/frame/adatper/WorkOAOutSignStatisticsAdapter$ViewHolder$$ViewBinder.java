/*
 * Connects the nine TextView fields of the out-sign statistics row holder to the views of an
 * inflated row, and detaches them again. bind looks up each view by its resource id in the source,
 * casts it and assigns it to the matching holder field. unbind sets the same fields back to null,
 * so the holder no longer refers to the row's views.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAOutSignStatisticsAdapter$ViewHolder$$ViewBinder<T extends WorkOAOutSignStatisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the holder calls ButterKnife.bind(this, view). Every lookup is required, so if the
   * row layout lacks any of these ids the finder throws, naming the field from the description
   * string. The field is not left null in that case.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view variable is reused for every lookup. Each pair first finds the view, then
    // casts it to the TextView type declared on the field.
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_name, "field 'statistics_name'");
    target.statistics_name = finder.castView(view, R.id.item_work_oa_outsign_statistics_name, "field 'statistics_name'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_worktime, "field 'worktime'");
    target.worktime = finder.castView(view, R.id.item_work_oa_outsign_statistics_worktime, "field 'worktime'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_realworktime, "field 'realworktime'");
    target.realworktime = finder.castView(view, R.id.item_work_oa_outsign_statistics_realworktime, "field 'realworktime'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_sign, "field 'sign'");
    target.sign = finder.castView(view, R.id.item_work_oa_outsign_statistics_sign, "field 'sign'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_signout, "field 'signout'");
    target.signout = finder.castView(view, R.id.item_work_oa_outsign_statistics_signout, "field 'signout'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_late, "field 'late'");
    target.late = finder.castView(view, R.id.item_work_oa_outsign_statistics_late, "field 'late'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_leaveearly, "field 'leaveearly'");
    target.leaveearly = finder.castView(view, R.id.item_work_oa_outsign_statistics_leaveearly, "field 'leaveearly'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_out, "field 'out'");
    target.out = finder.castView(view, R.id.item_work_oa_outsign_statistics_out, "field 'out'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_statistics_bpSign, "field 'bpSign'");
    target.bpSign = finder.castView(view, R.id.item_work_oa_outsign_statistics_bpSign, "field 'bpSign'");
  }

  /**
   * Clears exactly the fields that bind set, so a later bind can fill them again.
   */
  @Override public void unbind(T target) {
    target.statistics_name = null;
    target.worktime = null;
    target.realworktime = null;
    target.sign = null;
    target.signout = null;
    target.late = null;
    target.leaveearly = null;
    target.out = null;
    target.bpSign = null;
  }
}
