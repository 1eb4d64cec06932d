/*
 * Copies the eleven widget references that TargetRankPageItemFragment marks with @Bind out of an
 * inflated layout into the fragment's fields, and later clears them. ButterKnife calls bind with a
 * Finder and a source object once the layout exists, and calls unbind when the views are released.
 * bind must run before the fragment uses these fields, because its methods read them without null
 * checks.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetRankPageItemFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetRankPageItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is handled in two steps. findRequiredView throws when the id is absent, and the quoted
   * field name goes into the message. castView then converts the view to the field's declared
   * type, so an id that points at a different widget class fails here and not later. Binding stops
   * at the first failure, and every field after it stays null.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_target_ranking_page_layout_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_target_ranking_page_layout_refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_ll_my_ranking, "field 'll_my_ranking'");
    target.ll_my_ranking = finder.castView(view, R.id.fragment_target_ranking_page_layout_ll_my_ranking, "field 'll_my_ranking'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_ll_compare, "field 'll_compare'");
    target.ll_compare = finder.castView(view, R.id.fragment_target_ranking_page_layout_ll_compare, "field 'll_compare'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_img_my_ranking, "field 'img_ranking'");
    target.img_ranking = finder.castView(view, R.id.fragment_target_ranking_page_layout_img_my_ranking, "field 'img_ranking'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_img_my_arrow, "field 'img_arrow'");
    target.img_arrow = finder.castView(view, R.id.fragment_target_ranking_page_layout_img_my_arrow, "field 'img_arrow'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_tv_my_ranking, "field 'tv_ranking'");
    target.tv_ranking = finder.castView(view, R.id.fragment_target_ranking_page_layout_tv_my_ranking, "field 'tv_ranking'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_tv_my_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.fragment_target_ranking_page_layout_tv_my_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_tv_my_plan, "field 'tv_plan'");
    target.tv_plan = finder.castView(view, R.id.fragment_target_ranking_page_layout_tv_my_plan, "field 'tv_plan'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_tv_my_reality, "field 'tv_reality'");
    target.tv_reality = finder.castView(view, R.id.fragment_target_ranking_page_layout_tv_my_reality, "field 'tv_reality'");
    view = finder.findRequiredView(source, R.id.fragment_target_ranking_page_layout_tv_compare_my_ranking, "field 'tv_compare_ranking'");
    target.tv_compare_ranking = finder.castView(view, R.id.fragment_target_ranking_page_layout_tv_compare_my_ranking, "field 'tv_compare_ranking'");
  }

  /**
   * Nulls every field that bind set, so the fragment no longer holds the released view tree. Any
   * fragment method that touches these fields after this throws until bind runs again.
   */
  public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
    target.ll_my_ranking = null;
    target.ll_compare = null;
    target.img_ranking = null;
    target.img_arrow = null;
    target.tv_ranking = null;
    target.tv_name = null;
    target.tv_plan = null;
    target.tv_reality = null;
    target.tv_compare_ranking = null;
  }
}
