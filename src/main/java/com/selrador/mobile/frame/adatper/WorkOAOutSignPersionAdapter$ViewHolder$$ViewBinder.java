/*
 * Connects the six text fields of the per-day attendance row holder to their views by id, casting
 * each to TextView. The holder constructor calls it through ButterKnife.bind, and unbind later
 * clears the same six fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAOutSignPersionAdapter$ViewHolder$$ViewBinder<T extends WorkOAOutSignPersionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in source and be a TextView. Otherwise ButterKnife throws, and the message
   * names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_persion_date, "field 'date'");
    target.date = finder.castView(view, R.id.item_work_oa_outsign_persion_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_persion_group, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.item_work_oa_outsign_persion_group, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_persion_worktime, "field 'worktime'");
    target.worktime = finder.castView(view, R.id.item_work_oa_outsign_persion_worktime, "field 'worktime'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_persion_realworktime, "field 'realworktime'");
    target.realworktime = finder.castView(view, R.id.item_work_oa_outsign_persion_realworktime, "field 'realworktime'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_persion_signin, "field 'signin'");
    target.signin = finder.castView(view, R.id.item_work_oa_outsign_persion_signin, "field 'signin'");
    view = finder.findRequiredView(source, R.id.item_work_oa_outsign_persion_signout, "field 'signout'");
    target.signout = finder.castView(view, R.id.item_work_oa_outsign_persion_signout, "field 'signout'");
  }

  /**
   * Nulls each of the six fields set in bind, so a retained holder stops referencing the row
   * views.
   */
  @Override public void unbind(T target) {
    target.date = null;
    target.groupName = null;
    target.worktime = null;
    target.realworktime = null;
    target.signin = null;
    target.signout = null;
  }
}
