/*
 * Looks up the attention screen's title view, search view, tab layout and view pager by resource
 * id and stores them in the fragment's fields; unbind sets all four back to null.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.fragment_attention_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_attention_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_attention_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_attention_searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_attention_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.fragment_attention_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_attention_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_attention_viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.searchView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
