/*
 * Fills the five view fields of TargetProgressFragment from its inflated layout and clears them
 * again. ButterKnife.bind on the fragment reaches bind, which looks each view up by resource id in
 * source, casts it to the field's type and assigns it. unbind sets the same fields back to null.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetProgressFragment$$ViewBinder<T extends TargetProgressFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws when source has no view with the id, and castView throws when the view is
   * not of the field's type; both messages name the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_target_progress_layout_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_target_progress_layout_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_sticky_expand_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_target_progress_layout_empty_view_ll, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.fragment_target_progress_layout_empty_view_ll, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.fragment_target_progress_layout_reply_ek_bar, "field 'popInputLayout'");
    target.popInputLayout = finder.castView(view, R.id.fragment_target_progress_layout_reply_ek_bar, "field 'popInputLayout'");
  }

  /**
   * After this runs listView is null, and the response callback in
   * TargetProgressFragment.requestProgressData tests exactly that before touching any view.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.llEmpty = null;
    target.popInputLayout = null;
  }
}
