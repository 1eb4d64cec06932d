/*
 * Fills the eight TextView fields of the week adapter's ViewHolder from a row view, and empties
 * them again. ButterKnife runs bind when the ViewHolder constructor calls ButterKnife.bind. Each
 * id is looked up under the row view passed as source and cast to the field's type, and unbind
 * nulls the same fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAJouralWeekAdapter$ViewHolder$$ViewBinder<T extends WorkOAJouralWeekAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so the item layout has to contain all eight ids. castView then converts the found view to the
   * field's declared TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_tv, "field 'weekTv'");
    target.weekTv = finder.castView(view, R.id.item_work_oa_journal_week_tv, "field 'weekTv'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_date1, "field 'weekDate1'");
    target.weekDate1 = finder.castView(view, R.id.item_work_oa_journal_week_date1, "field 'weekDate1'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_date2, "field 'weekDate2'");
    target.weekDate2 = finder.castView(view, R.id.item_work_oa_journal_week_date2, "field 'weekDate2'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_date3, "field 'weekDate3'");
    target.weekDate3 = finder.castView(view, R.id.item_work_oa_journal_week_date3, "field 'weekDate3'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_date4, "field 'weekDate4'");
    target.weekDate4 = finder.castView(view, R.id.item_work_oa_journal_week_date4, "field 'weekDate4'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_date5, "field 'weekDate5'");
    target.weekDate5 = finder.castView(view, R.id.item_work_oa_journal_week_date5, "field 'weekDate5'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_date6, "field 'weekDate6'");
    target.weekDate6 = finder.castView(view, R.id.item_work_oa_journal_week_date6, "field 'weekDate6'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_week_date7, "field 'weekDate7'");
    target.weekDate7 = finder.castView(view, R.id.item_work_oa_journal_week_date7, "field 'weekDate7'");
  }

  /**
   * Clears exactly the eight fields that bind set, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.weekTv = null;
    target.weekDate1 = null;
    target.weekDate2 = null;
    target.weekDate3 = null;
    target.weekDate4 = null;
    target.weekDate5 = null;
    target.weekDate6 = null;
    target.weekDate7 = null;
  }
}
