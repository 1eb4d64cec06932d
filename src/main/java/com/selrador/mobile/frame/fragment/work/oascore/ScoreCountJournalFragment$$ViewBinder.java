/*
 * Looks up eight views by resource id in the given source and stores each one in the matching
 * field of a ScoreCountJournalFragment. unbind clears those same fields. bind must run before the
 * fragment touches any of these fields, and unbind leaves every one of them null again.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ScoreCountJournalFragment$$ViewBinder<T extends ScoreCountJournalFragment> implements ButterKnife.ViewBinder<T>
{

  /**
   * Each view goes through two steps. findRequiredView locates it in source and fails with the
   * quoted field description if it is absent. castView then converts it to the field's declared
   * type, CommonTitleView or CommonItemView. The local view is reused for every pair, so each find
   * must stay directly before its own cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_score_count_journal_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_civ_last_week_count, "field 'civLastWeekCount'");
    target.civLastWeekCount = finder.castView(view, R.id.fragment_score_count_journal_civ_last_week_count, "field 'civLastWeekCount'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_civ_this_week_count, "field 'civThisWeekCount'");
    target.civThisWeekCount = finder.castView(view, R.id.fragment_score_count_journal_civ_this_week_count, "field 'civThisWeekCount'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_civ_this_month_count, "field 'civThisMonthCount'");
    target.civThisMonthCount = finder.castView(view, R.id.fragment_score_count_journal_civ_this_month_count, "field 'civThisMonthCount'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_civ_today_count, "field 'civToadyCount'");
    target.civToadyCount = finder.castView(view, R.id.fragment_score_count_journal_civ_today_count, "field 'civToadyCount'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_civ_history_count, "field 'civHistoryCount'");
    target.civHistoryCount = finder.castView(view, R.id.fragment_score_count_journal_civ_history_count, "field 'civHistoryCount'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_civ_category_count, "field 'civCategoryCount'");
    target.civCategoryCount = finder.castView(view, R.id.fragment_score_count_journal_civ_category_count, "field 'civCategoryCount'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_journal_civ_add_count, "field 'civAddCount'");
    target.civAddCount = finder.castView(view, R.id.fragment_score_count_journal_civ_add_count, "field 'civAddCount'");
  }

  /**
   * Nulls exactly the eight fields that bind sets, so the fragment no longer holds these views;
   * any use of them before the next bind will hit null.
   */
  @Override public void unbind(T target)
  {
    target.commonTitleView = null;
    target.civLastWeekCount = null;
    target.civThisWeekCount = null;
    target.civThisMonthCount = null;
    target.civToadyCount = null;
    target.civHistoryCount = null;
    target.civCategoryCount = null;
    target.civAddCount = null;
  }
}
