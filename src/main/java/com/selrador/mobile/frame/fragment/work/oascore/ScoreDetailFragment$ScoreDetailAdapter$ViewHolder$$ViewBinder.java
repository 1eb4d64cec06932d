/*
 * Generated ButterKnife binder for the score detail row holder. bind finds sixteen views of the
 * row layout by ID, casts each one to the type the holder declares and assigns it, and unbind sets
 * the same sixteen fields to null. ScoreDetailAdapter.ViewHolder runs it through ButterKnife.bind
 * in its constructor, once for each inflated row, so the holder fields are filled before getView
 * uses them.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.UserIconGridView;

public class ScoreDetailFragment$ScoreDetailAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oascore.ScoreDetailFragment.ScoreDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout without one of these IDs makes binding fail with a
   * message naming the field. castView fails in the same way when a view is not of the field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup: each pair of lines finds the view, then casts
    // and stores it before the next lookup overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.item_score_my_add_iv_score_type, "field 'ivScoreType'");
    target.ivScoreType = (ImageView) finder.castView(view, R.id.item_score_my_add_iv_score_type, "field 'ivScoreType'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.item_score_my_add_tv_date, "field 'tvDate'");
    // flClose, civAlreadyChooseUser and userIconGridView are bound here, and the adapter only ever
    // hides them. Removing them from the row layout would still break binding.
    view = finder.findRequiredView(source, R.id.item_score_my_add_fl_close, "field 'flClose'");
    target.flClose = (FrameLayout) finder.castView(view, R.id.item_score_my_add_fl_close, "field 'flClose'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_ll_type, "field 'llType'");
    target.llType = (LinearLayout) finder.castView(view, R.id.item_score_my_add_ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_tv_type_content, "field 'tvTypeContent'");
    target.tvTypeContent = (TextView) finder.castView(view, R.id.item_score_my_add_tv_type_content, "field 'tvTypeContent'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_ll_project, "field 'llProject'");
    target.llProject = (LinearLayout) finder.castView(view, R.id.item_score_my_add_ll_project, "field 'llProject'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_tv_project_content, "field 'tvProjectContent'");
    target.tvProjectContent = (TextView) finder.castView(view, R.id.item_score_my_add_tv_project_content, "field 'tvProjectContent'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_ll_cash, "field 'llCash'");
    target.llCash = (LinearLayout) finder.castView(view, R.id.item_score_my_add_ll_cash, "field 'llCash'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_tv_cash_score, "field 'tvCashScore'");
    target.tvCashScore = (TextView) finder.castView(view, R.id.item_score_my_add_tv_cash_score, "field 'tvCashScore'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_ll_honor, "field 'llHonor'");
    target.llHonor = (LinearLayout) finder.castView(view, R.id.item_score_my_add_ll_honor, "field 'llHonor'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_tv_honor_score, "field 'tvHonorScore'");
    target.tvHonorScore = (TextView) finder.castView(view, R.id.item_score_my_add_tv_honor_score, "field 'tvHonorScore'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_tv_remark_content, "field 'tvRemarkContent'");
    target.tvRemarkContent = (TextView) finder.castView(view, R.id.item_score_my_add_tv_remark_content, "field 'tvRemarkContent'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_ll_remark_content_container, "field 'llRemarkContentContainer'");
    target.llRemarkContentContainer = (LinearLayout) finder.castView(view, R.id.item_score_my_add_ll_remark_content_container, "field 'llRemarkContentContainer'");
    // The ID is the layout's name for this view and civAlreadyChooseUser is the holder's field
    // name. Renaming either one means this binder must be generated again to match.
    view = finder.findRequiredView(source, R.id.item_score_my_add_civ_already_chouse_user, "field 'civAlreadyChooseUser'");
    target.civAlreadyChooseUser = (CommonItemView) finder.castView(view, R.id.item_score_my_add_civ_already_chouse_user, "field 'civAlreadyChooseUser'");
    view = finder.findRequiredView(source, R.id.item_score_my_add_userIconGridView, "field 'userIconGridView'");
    target.userIconGridView = (UserIconGridView) finder.castView(view, R.id.item_score_my_add_userIconGridView, "field 'userIconGridView'");
    // tvCreateDesc is the last binding. A new row view needs an entry here and a matching entry in
    // unbind.
    view = finder.findRequiredView(source, R.id.item_score_my_add_tv_create_desc, "field 'tvCreateDesc'");
    target.tvCreateDesc = (TextView) finder.castView(view, R.id.item_score_my_add_tv_create_desc, "field 'tvCreateDesc'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder drops its references to the
   * row views. The views themselves are not changed.
   */
  @Override
  public void unbind(T target) {
    target.ivScoreType = null;
    target.tvDate = null;
    target.flClose = null;
    target.llType = null;
    target.tvTypeContent = null;
    target.llProject = null;
    target.tvProjectContent = null;
    target.llCash = null;
    target.tvCashScore = null;
    target.llHonor = null;
    target.tvHonorScore = null;
    target.tvRemarkContent = null;
    target.llRemarkContentContainer = null;
    target.civAlreadyChooseUser = null;
    target.userIconGridView = null;
    target.tvCreateDesc = null;
  }
}
