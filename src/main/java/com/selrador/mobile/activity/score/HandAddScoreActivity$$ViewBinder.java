/*
 * Connects HandAddScoreActivity's view fields to the layout and wires four row clicks to its
 * handler methods, then clears those fields again. bind looks up each id through the Finder, casts
 * the view to the field's type and stores it on the target. For the four LinearLayout rows it also
 * installs a DebouncingOnClickListener that calls the matching target method. unbind nulls the
 * same eleven fields, so the target must not touch those views after it runs.
 */
package com.selrador.mobile.activity.score;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HandAddScoreActivity$$ViewBinder<T extends HandAddScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when an id is absent from the layout,
   * so every id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; each listener captures only target, so
    // reassigning this variable does not affect listeners already set.
    View view;
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, com.selrador.mobile.R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.btn_right, "field 'btnSave'");
    target.btnSave = finder.castView(view, com.selrador.mobile.R.id.btn_right, "field 'btnSave'");
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_tv_score_style_content, "field 'scoreStyle'");
    target.scoreStyle = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_tv_score_style_content, "field 'scoreStyle'");
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_ll_user_content, "field 'user'");
    target.user = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_ll_user_content, "field 'user'");
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_remark_content, "field 'scoreRemak'");
    target.scoreRemak = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_remark_content, "field 'scoreRemak'");
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_size_content, "field 'tvScoreSize'");
    target.tvScoreSize = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_size_content, "field 'tvScoreSize'");
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.imgBtn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, com.selrador.mobile.R.id.imgBtn_back, "field 'btnBack'");
    // The description names both the field and the method because this one view serves both, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_style, "field 'llScoreStyle' and method 'chouseScoreStyle'");
    target.llScoreStyle = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_style, "field 'llScoreStyle'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap opens
    // the type menu once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chouseScoreStyle();
      }
    });
    // Tapping the user row opens the user picker through chouseUser.
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_ll_user, "field 'llUser' and method 'chouseUser'");
    target.llUser = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_ll_user, "field 'llUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chouseUser();
      }
    });
    // The remark row is routed to inputScoreProject, which opens the remark input screen.
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_remark, "field 'llScoreRemark' and method 'inputScoreProject'");
    target.llScoreRemark = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_remark, "field 'llScoreRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.inputScoreProject();
      }
    });
    // Tapping the amount row opens the numeric input screen through inputScoreSize.
    view = finder.findRequiredView(source, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_size, "field 'llScoreSize' and method 'inputScoreSize'");
    target.llScoreSize = finder.castView(view, com.selrador.mobile.R.id.activity_hand_add_score_ll_score_size, "field 'llScoreSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.inputScoreSize();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.btnSave = null;
    target.scoreStyle = null;
    target.user = null;
    target.scoreRemak = null;
    target.tvScoreSize = null;
    target.btnBack = null;
    target.llScoreStyle = null;
    target.llUser = null;
    target.llScoreRemark = null;
    target.llScoreSize = null;
  }
}
