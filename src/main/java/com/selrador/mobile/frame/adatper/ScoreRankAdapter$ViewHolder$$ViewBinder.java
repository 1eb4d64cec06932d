/*
 * Connects the five ScoreRankAdapter.ViewHolder fields to the views of one row. bind finds each id
 * in the source as a required view and casts it into its field, and unbind nulls the same five
 * fields. The ids match those of ScoreCountAdapter's binder, without the two LinearLayout root
 * views this holder does not declare.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreRankAdapter$ViewHolder$$ViewBinder<T extends ScoreRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each required-view lookup is cast into its field before the shared local is overwritten by
    // the next one.
    View view;
    view = finder.findRequiredView(source, R.id.item_score_rank_iv_rank, "field 'ivRank'");
    target.ivRank = finder.castView(view, R.id.item_score_rank_iv_rank, "field 'ivRank'");
    view = finder.findRequiredView(source, R.id.item_score_rank_tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.item_score_rank_tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.item_score_rank_iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.item_score_rank_iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.item_score_rank_tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.item_score_rank_tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.item_score_rank_tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.item_score_rank_tv_score, "field 'tvScore'");
    }

  /**
   * Releases all five references set by bind, so the holder no longer points at the row's views.
   */
  @Override
    public void unbind(T target) {
    target.ivRank = null;
    target.tvRank = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvScore = null;
    }
  }
