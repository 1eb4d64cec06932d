/*
 * Connects the seven ScoreCountAdapter.ViewHolder fields to the views of one inflated row. bind
 * looks up each id in the source as a required view and casts it to the field's type. unbind sets
 * the same seven fields back to null. ButterKnife.bind on a holder reaches this binder, so bind
 * must run before any holder field is read, and an id missing from the layout makes
 * findRequiredView fail rather than leave a field null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreCountAdapter$ViewHolder$$ViewBinder<T extends ScoreCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local View is reused: each lookup result is cast into its field at once, before the next
    // lookup overwrites it.
    View view;
    // The quoted field name only appears in the failure message, so it must match the holder field
    // for an error to point at the right view.
    view = finder.findRequiredView(source, R.id.item_score_rank_ll_rank_rootview, "field 'llRankRootview'");
    target.llRankRootview = finder.castView(view, R.id.item_score_rank_ll_rank_rootview, "field 'llRankRootview'");
    view = finder.findRequiredView(source, R.id.item_score_rank_ll_user_icon_rootview, "field 'llUserIconRootview'");
    target.llUserIconRootview = finder.castView(view, R.id.item_score_rank_ll_user_icon_rootview, "field 'llUserIconRootview'");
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

  @Override
    public void unbind(T target) {
    // Every field that bind filled is cleared here, dropping the holder's references to the row's
    // views.
    target.llRankRootview = null;
    target.llUserIconRootview = null;
    target.ivRank = null;
    target.tvRank = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvScore = null;
    }
  }
