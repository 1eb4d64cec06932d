/*
 * Connects an UpdateGroupIconFragment to its layout: each of the four view fields is found by id
 * in the source and cast to the field's type, and the icon image also gets a click listener that
 * calls clickGroupIcon. unbind nulls the same four fields, so the fragment stops referencing those
 * views. A required view that is missing makes the lookup fail, and the quoted text names the
 * field in that error.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class UpdateGroupIconFragment$$ViewBinder<T extends UpdateGroupIconFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_update_group_icon_titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_update_group_icon_titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_update_group_icon_imgIcon, "field 'imgIcon' and method 'clickGroupIcon'");
    target.imgIcon = finder.castView(view, R.id.fragment_update_group_icon_imgIcon, "field 'imgIcon'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_update_group_icon_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.fragment_update_group_icon_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.fragment_update_group_icon_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_update_group_icon_recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.imgIcon = null;
    target.tvCompanyName = null;
    target.recyclerView = null;
  }
}
