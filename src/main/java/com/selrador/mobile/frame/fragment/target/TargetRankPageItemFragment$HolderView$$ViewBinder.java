/*
 * Fills the eight widget fields of one HolderView from a row inflated from item_target_rank_list,
 * looking up each id in the row and casting it to the field's type. The HolderView constructor
 * triggers this through ButterKnife.bind once for each newly inflated row. Recycled rows reuse the
 * holder stored in their tag and are not bound again.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetRankPageItemFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetRankPageItemFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws with the field name in the message. The adapter builds a holder only when
   * it inflates a row, so a layout mismatch shows up the first time a list row is created.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_img_ranking, "field 'img_ranking'");
    target.img_ranking = finder.castView(view, R.id.item_target_rank_list_ll_img_ranking, "field 'img_ranking'");
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_tv_ranking, "field 'tv_ranking'");
    target.tv_ranking = finder.castView(view, R.id.item_target_rank_list_ll_tv_ranking, "field 'tv_ranking'");
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_ll_compare, "field 'll_compare'");
    target.ll_compare = finder.castView(view, R.id.item_target_rank_list_ll_ll_compare, "field 'll_compare'");
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_img_arrow, "field 'img_arrow'");
    target.img_arrow = finder.castView(view, R.id.item_target_rank_list_ll_img_arrow, "field 'img_arrow'");
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_tv_compare_ranking, "field 'tv_compare_ranking'");
    target.tv_compare_ranking = finder.castView(view, R.id.item_target_rank_list_ll_tv_compare_ranking, "field 'tv_compare_ranking'");
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_target_rank_list_ll_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_tv_plan, "field 'tv_plan'");
    target.tv_plan = finder.castView(view, R.id.item_target_rank_list_ll_tv_plan, "field 'tv_plan'");
    view = finder.findRequiredView(source, R.id.item_target_rank_list_ll_tv_reality, "field 'tv_reality'");
    target.tv_reality = finder.castView(view, R.id.item_target_rank_list_ll_tv_reality, "field 'tv_reality'");
  }

  /**
   * Clears the same eight fields that bind set, dropping the holder's references to its row's
   * widgets.
   */
  public void unbind(T target) {
    target.img_ranking = null;
    target.tv_ranking = null;
    target.ll_compare = null;
    target.img_arrow = null;
    target.tv_compare_ranking = null;
    target.tv_name = null;
    target.tv_plan = null;
    target.tv_reality = null;
  }
}
