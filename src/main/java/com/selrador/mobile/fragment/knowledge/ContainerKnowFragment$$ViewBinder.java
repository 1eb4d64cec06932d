/*
 * Binds the four views that ContainerKnowFragment uses from its inflated layout into the
 * fragment's package-visible fields, and clears them on unbind. Each lookup asks the Finder for a
 * required view by id and casts it to the field's type. The quoted field name is used in the error
 * the Finder raises when the id is missing.
 */
package com.selrador.mobile.fragment.knowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContainerKnowFragment$$ViewBinder<T extends ContainerKnowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'listview'");
    target.listview = finder.castView(view, R.id.content_view, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_view_ll, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_view_ll, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.frg_knowledge_container_layout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.frg_knowledge_container_layout, "field 'containerLayout'");
  }

  /**
   * Nulling the fields drops the fragment's view references; ContainerKnowFragment reaches this
   * through ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listview = null;
    target.emptyLayout = null;
    target.containerLayout = null;
  }
}
