/*
 * Connects ScoreMyApplyFragment to its layout. bind looks up four views by resource id on the
 * source: the title bar, search box, tab strip and pager. Each view is cast to its field's type
 * and stored in that field, and the quoted field name identifies the failing field if a view is
 * missing. unbind sets the same four fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ScoreMyApplyFragment$$ViewBinder<T extends ScoreMyApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_score_my_apply_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_score_my_apply_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_score_my_apply_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_score_my_apply_searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_score_my_apply_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.fragment_score_my_apply_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_score_my_apply_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_score_my_apply_viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fragment keeps no references to these views until bind runs again.
    target.commonTitleView = null;
    target.searchView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
