/*
 * ButterKnife binder for CommonTitleView. bind looks up fifteen child views in the inflated title
 * layout, stores each in the target's package-visible field, and puts click handlers on five
 * containers. unbind clears those fields again. CommonTitleView runs bind through
 * ButterKnife.bind(this) right after inflating its layout, so the fields its setters use are
 * filled only after that call. The two left containers lead to clickLeft, the two right containers
 * lead to clickRight, and the title container leads to clickTitle.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class CommonTitleView$$ViewBinder<T extends CommonTitleView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field if an id is absent from source, so the
   * layout must contain every id below. castView gives the view the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_titleview_layout_ll_left_text, "field 'llLeftText' and method 'clickLeft'");
    target.llLeftText = finder.castView(view, R.id.common_titleview_layout_ll_left_text, "field 'llLeftText'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before doClick runs. This
    // comes on top of the NoDoubleClickUtils check that clickLeft does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.common_titleview_layout_tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.common_titleview_layout_tv_left, "field 'tvLeft'");
    // Second route to clickLeft: the left icon container and the left text container both reach
    // the same method.
    view = finder.findRequiredView(source, R.id.common_titleview_layout_ll_left_img, "field 'llLeftImg' and method 'clickLeft'");
    target.llLeftImg = finder.castView(view, R.id.common_titleview_layout_ll_left_img, "field 'llLeftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.common_titleview_layout_img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.common_titleview_layout_img_left, "field 'imgLeft'");
    // The title listener sits on this RelativeLayout, not on llTitle, which is bound just below
    // and gets no listener.
    view = finder.findRequiredView(source, R.id.common_titleview_layout_rl_title, "field 'rlTvTitleLayout' and method 'clickTitle'");
    target.rlTvTitleLayout = finder.castView(view, R.id.common_titleview_layout_rl_title, "field 'rlTvTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.common_titleview_layout_ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.common_titleview_layout_ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.common_titleview_layout_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.common_titleview_layout_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.common_titleview_layout_img_title_arrow, "field 'imgDownArrow'");
    target.imgDownArrow = finder.castView(view, R.id.common_titleview_layout_img_title_arrow, "field 'imgDownArrow'");
    view = finder.findRequiredView(source, R.id.common_titleview_layout_tv_second_title, "field 'tvSecondTitle'");
    target.tvSecondTitle = finder.castView(view, R.id.common_titleview_layout_tv_second_title, "field 'tvSecondTitle'");
    // llRightText and llRightImg both lead to clickRight. CommonTitleView.setCustomRightLayout can
    // later drop this listener from llRightText.
    view = finder.findRequiredView(source, R.id.common_titleview_layout_ll_right_text, "field 'llRightText' and method 'clickRight'");
    target.llRightText = finder.castView(view, R.id.common_titleview_layout_ll_right_text, "field 'llRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.common_titleview_layout_tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.common_titleview_layout_tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.common_titleview_layout_ll_right_img, "field 'llRightImg' and method 'clickRight'");
    target.llRightImg = finder.castView(view, R.id.common_titleview_layout_ll_right_img, "field 'llRightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.common_titleview_layout_img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.common_titleview_layout_img_right, "field 'imgRight'");
    // llRightTv2 gets no listener here; callers attach one through getRightTv2View.
    view = finder.findRequiredView(source, R.id.common_titleview_layout_ll_right_tv2, "field 'llRightTv2'");
    target.llRightTv2 = finder.castView(view, R.id.common_titleview_layout_ll_right_tv2, "field 'llRightTv2'");
    view = finder.findRequiredView(source, R.id.common_titleview_layout_tv_right_2, "field 'tvRightText2'");
    target.tvRightText2 = finder.castView(view, R.id.common_titleview_layout_tv_right_2, "field 'tvRightText2'");
  }

  /**
   * Clears only the field references. The listeners set in bind stay on the views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.llLeftText = null;
    target.tvLeft = null;
    target.llLeftImg = null;
    target.imgLeft = null;
    target.rlTvTitleLayout = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.imgDownArrow = null;
    target.tvSecondTitle = null;
    target.llRightText = null;
    target.tvRight = null;
    target.llRightImg = null;
    target.imgRight = null;
    target.llRightTv2 = null;
    target.tvRightText2 = null;
  }
}
