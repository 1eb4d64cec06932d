/*
 * Attaches a MorePanelView's pager and page indicator to its fields after inflation. bind looks up
 * each required view by id in the source and casts it to the field's type. unbind sets both fields
 * back to null so the panel no longer holds these views.
 */
package com.selrador.mobile.zoo.im.ui.widget.input.morePanel;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.im.ui.widget.emoticon.EmoticonIndicatorView;

public class MorePanelView$$ViewBinder<T extends MorePanelView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_more_panel_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_more_panel_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.view_more_panel_indicatorView, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.view_more_panel_indicatorView, "field 'indicatorView'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicatorView = null;
  }
}
