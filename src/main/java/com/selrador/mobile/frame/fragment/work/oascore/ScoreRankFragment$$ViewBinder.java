/*
 * Attaches ScoreRankFragment's seven view fields to its layout and wires two click handlers. bind
 * looks up each view by id, fails if it is missing, and casts it into the matching field. For the
 * filter row and the back row it also sets listeners that call clickFilter and clickBack. unbind
 * clears the seven fields; the listeners stay on their views.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.ScoreRankCheckView;

public class ScoreRankFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ScoreRankFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with a message naming the field in the quoted text when the id is
        // absent.
        view = finder.findRequiredView(source, R.id.fragment_score_rank_iv_bg, "field 'ivBg'");
        target.ivBg = (ImageView) finder.castView(view, R.id.fragment_score_rank_iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.fragment_score_rank_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.fragment_score_rank_tv_title, "field 'tvTitle'");
        // One lookup serves both the llFilter field and its click handler, so the description
        // names both.
        view = finder.findRequiredView(source, R.id.fragment_score_rank_ll_filter, "field 'llFilter' and method 'clickFilter'");
        target.llFilter = (LinearLayout) finder.castView(view, R.id.fragment_score_rank_ll_filter, "field 'llFilter'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the
        // department picker only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                  android.view.View p0
                ) {
                  target.clickFilter();
                }
            });
        view = finder.findRequiredView(source, R.id.fragment_score_rank_iv_user_icon, "field 'ivUserIcon'");
        target.ivUserIcon = (ImageView) finder.castView(view, R.id.fragment_score_rank_iv_user_icon, "field 'ivUserIcon'");
        view = finder.findRequiredView(source, R.id.fragment_score_rank_tv_user_rank, "field 'tvUserRank'");
        target.tvUserRank = (TextView) finder.castView(view, R.id.fragment_score_rank_tv_user_rank, "field 'tvUserRank'");
        view = finder.findRequiredView(source, R.id.fragment_score_rank_check_view, "field 'scoreRankCheckView'");
        target.scoreRankCheckView = (ScoreRankCheckView) finder.castView(view, R.id.fragment_score_rank_check_view, "field 'scoreRankCheckView'");
        view = finder.findRequiredView(source, R.id.fragment_score_rank_viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.fragment_score_rank_viewPager, "field 'viewPager'");
        // The back row is looked up only to attach clickBack; no field keeps it.
        view = finder.findRequiredView(source, R.id.fragment_score_rank_ll_back, "method 'clickBack'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                  android.view.View p0
                ) {
                  target.clickBack();
                }
            });
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is set to null; the back row has no field to clear.
        target.ivBg = null;
        target.tvTitle = null;
        target.llFilter = null;
        target.ivUserIcon = null;
        target.tvUserRank = null;
        target.scoreRankCheckView = null;
        target.viewPager = null;
    }
}
