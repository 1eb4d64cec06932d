/*
 * Connects a ScoreView to its inflated layout. bind finds each required view by id, casts it to
 * its field's type and assigns it. It then attaches debounced click listeners to the two rank
 * rows, which call the target's click methods. Lookups run in order, and a missing id stops
 * binding there with an exception. unbind nulls the five view fields, but the click listeners stay
 * attached to the views.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ScoreView$$ViewBinder<T extends ScoreView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_score_view_tv_year_type, "field 'tvYearType'");
    target.tvYearType = finder.castView(view, R.id.view_score_view_tv_year_type, "field 'tvYearType'");
    view = finder.findRequiredView(source, R.id.view_score_view_tv_total_score, "field 'tvTotalScore'");
    target.tvTotalScore = finder.castView(view, R.id.view_score_view_tv_total_score, "field 'tvTotalScore'");
    view = finder.findRequiredView(source, R.id.view_score_view_tv_current_month_rank, "field 'tvCurrentMonthRank'");
    target.tvCurrentMonthRank = finder.castView(view, R.id.view_score_view_tv_current_month_rank, "field 'tvCurrentMonthRank'");
    view = finder.findRequiredView(source, R.id.view_score_view_tv_total_rank, "field 'tvTotalRank'");
    target.tvTotalRank = finder.castView(view, R.id.view_score_view_tv_total_rank, "field 'tvTotalRank'");
    view = finder.findRequiredView(source, R.id.view_score_view_scoreChartView, "field 'scoreChartView'");
    target.scoreChartView = finder.castView(view, R.id.view_score_view_scoreChartView, "field 'scoreChartView'");
    // The rank rows are looked up only to receive click handlers and are never stored on the
    // target.
    view = finder.findRequiredView(source, R.id.view_score_view_ll_current_month_rank, "method 'clickCurrentMonthRank'");
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled,
    // so a rapid double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCurrentMonthRank();
      }
    });
    view = finder.findRequiredView(source, R.id.view_score_view_ll_total_rank, "method 'clickTotalRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTotalRank();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvYearType = null;
    target.tvTotalScore = null;
    target.tvCurrentMonthRank = null;
    target.tvTotalRank = null;
    target.scoreChartView = null;
  }
}
