/*
 * Generated ButterKnife binder for ScoreRankCheckView: bind finds the background image and the two
 * option texts by ID, casts them and assigns them to the target's package-visible fields; unbind
 * sets all three back to null.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreRankCheckView$$ViewBinder<T extends ScoreRankCheckView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these IDs fails here, naming the field
    // in the error.
    view = finder.findRequiredView(source, R.id.view_score_rank_check_iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view, R.id.view_score_rank_check_iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.view_score_rank_check_tv_all_company, "field 'tvAllCompany'");
    target.tvAllCompany = (TextView) finder.castView(view, R.id.view_score_rank_check_tv_all_company, "field 'tvAllCompany'");
    view = finder.findRequiredView(source, R.id.view_score_rank_check_tv_direct_follower, "field 'tvDirectFollower'");
    target.tvDirectFollower = (TextView) finder.castView(view, R.id.view_score_rank_check_tv_direct_follower, "field 'tvDirectFollower'");
  }

  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.tvAllCompany = null;
    target.tvDirectFollower = null;
  }
}
