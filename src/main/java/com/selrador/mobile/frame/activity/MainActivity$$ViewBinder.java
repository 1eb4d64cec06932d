/*
 * Fills MainActivity's pager and tab bar fields from the inflated layout. findRequiredView fails
 * when an id is missing, and castView fails when the view has the wrong type, naming the field in
 * the message; unbind nulls both fields again.
 */
package com.selrador.mobile.frame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.MainBottomTabView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_main_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.frg_main_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.frg_main_tab, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.frg_main_tab, "field 'tabView'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tabView = null;
  }
}
