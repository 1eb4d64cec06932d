/*
 * Copies the views of the score layout into the matching public fields of a ScoreFragment and
 * clears them again. bind looks up each view by resource id in the given source through the
 * Finder, which treats each one as required, then casts it to the field's type. The text passed
 * with each call names the field, for the error reported when a view is missing or has the wrong
 * type. unbind sets the same eight fields back to null so the fragment stops holding the views.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ScoreFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ScoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps through the shared local view, a required lookup and then a
   * cast. The field named civAskFot is bound to the fragment_score_civ_ask_for id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_score_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_score_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_score_civ_dept_rank, "field 'civDeptRank'");
    target.civDeptRank = (CommonItemView) finder.castView(view, R.id.fragment_score_civ_dept_rank, "field 'civDeptRank'");
    view = finder.findRequiredView(source, R.id.fragment_score_civ_role_rank, "field 'civRoleRank'");
    target.civRoleRank = (CommonItemView) finder.castView(view, R.id.fragment_score_civ_role_rank, "field 'civRoleRank'");
    view = finder.findRequiredView(source, R.id.fragment_score_civ_my_add_score, "field 'civMyAddScore'");
    target.civMyAddScore = (CommonItemView) finder.castView(view, R.id.fragment_score_civ_my_add_score, "field 'civMyAddScore'");
    view = finder.findRequiredView(source, R.id.fragment_score_civ_ask_for, "field 'civAskFot'");
    target.civAskFot = (CommonItemView) finder.castView(view, R.id.fragment_score_civ_ask_for, "field 'civAskFot'");
    view = finder.findRequiredView(source, R.id.fragment_score_civ_get_score, "field 'civGetScore'");
    target.civGetScore = (CommonItemView) finder.castView(view, R.id.fragment_score_civ_get_score, "field 'civGetScore'");
    view = finder.findRequiredView(source, R.id.fragment_score_cash_viewPager, "field 'cashViewPager'");
    target.cashViewPager = (ViewPager) finder.castView(view, R.id.fragment_score_cash_viewPager, "field 'cashViewPager'");
    view = finder.findRequiredView(source, R.id.fragment_score_honor_viewPager, "field 'honorViewPager'");
    target.honorViewPager = (ViewPager) finder.castView(view, R.id.fragment_score_honor_viewPager, "field 'honorViewPager'");
  }

  /**
   * Nulls exactly the eight fields that bind assigned, so a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.civDeptRank = null;
    target.civRoleRank = null;
    target.civMyAddScore = null;
    target.civAskFot = null;
    target.civGetScore = null;
    target.cashViewPager = null;
    target.honorViewPager = null;
  }
}
