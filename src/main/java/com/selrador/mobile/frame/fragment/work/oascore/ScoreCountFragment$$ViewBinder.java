/*
 * Binds the score count fragment to its inflated layout: bind looks up nine views by id, casts
 * each to the type of the matching fragment field and stores it, and hooks the two date text views
 * to the fragment's start and end date handlers. unbind clears the same nine fields, so bind must
 * run before the fragment reads any of them, and unbind after its view is gone.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ScoreCountFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ScoreCountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing one of these ids fails here
   * with the quoted field description instead of leaving a null field. castView then converts the
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_score_count_CommonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_score_count_CommonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_score_count_searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_tv_data_first, "field 'tvDataStart' and method 'onClickTvDataStart'");
    target.tvDataStart = finder.castView(view, R.id.fragment_score_count_tv_data_first, "field 'tvDataStart'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickTvDataStart();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_score_count_tv_data_second, "field 'tvDataEnd' and method 'onClickTvDataEnd'");
    target.tvDataEnd = finder.castView(view, R.id.fragment_score_count_tv_data_second, "field 'tvDataEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickTvDataEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_score_count_scoreRankCheckView, "field 'scoreRankCheckView'");
    target.scoreRankCheckView = finder.castView(view, R.id.fragment_score_count_scoreRankCheckView, "field 'scoreRankCheckView'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_tv_desc_one, "field 'tvDescOne'");
    target.tvDescOne = finder.castView(view, R.id.fragment_score_count_tv_desc_one, "field 'tvDescOne'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_tv_desc_two, "field 'tvDescTwo'");
    target.tvDescTwo = finder.castView(view, R.id.fragment_score_count_tv_desc_two, "field 'tvDescTwo'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_tv_desc_three, "field 'tvDescThree'");
    target.tvDescThree = finder.castView(view, R.id.fragment_score_count_tv_desc_three, "field 'tvDescThree'");
    view = finder.findRequiredView(source, R.id.fragment_score_count_notMoveViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_score_count_notMoveViewPager, "field 'viewPager'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.searchView = null;
    target.tvDataStart = null;
    target.tvDataEnd = null;
    target.scoreRankCheckView = null;
    target.tvDescOne = null;
    target.tvDescTwo = null;
    target.tvDescThree = null;
    target.viewPager = null;
  }
}
