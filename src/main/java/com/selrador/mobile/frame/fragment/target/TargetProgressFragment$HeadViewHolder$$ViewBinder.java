/*
 * Binds the six views of the progress chart header into a HeadViewHolder: the page ViewPager, four
 * text tags and the page dot indicator. unbind nulls them again. HeadViewHolder's constructor
 * reaches bind through ButterKnife.bind(this, view), with the header inflated in
 * createHeadViewPager as source.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetProgressFragment$HeadViewHolder$$ViewBinder<T extends TargetProgressFragment.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The tag1 to tag4 ids go to tvQuantity, tvPlan, tvTime and tvUnFinish in that order, and
   * onClick matches tag4 to open the unfinished tasks. A missing id or a view of the wrong type
   * throws when the header is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_progress_chart_head_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.item_target_progress_chart_head_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.item_target_progress_chart_head_tv_tag1, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.item_target_progress_chart_head_tv_tag1, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.item_target_progress_chart_head_tv_tag2, "field 'tvPlan'");
    target.tvPlan = finder.castView(view, R.id.item_target_progress_chart_head_tv_tag2, "field 'tvPlan'");
    view = finder.findRequiredView(source, R.id.item_target_progress_chart_head_tv_tag3, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_target_progress_chart_head_tv_tag3, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.item_target_progress_chart_head_tv_tag4, "field 'tvUnFinish'");
    target.tvUnFinish = finder.castView(view, R.id.item_target_progress_chart_head_tv_tag4, "field 'tvUnFinish'");
    view = finder.findRequiredView(source, R.id.item_target_progress_chart_head_dotView, "field 'docView'");
    target.docView = finder.castView(view, R.id.item_target_progress_chart_head_dotView, "field 'docView'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tvQuantity = null;
    target.tvPlan = null;
    target.tvTime = null;
    target.tvUnFinish = null;
    target.docView = null;
  }
}
