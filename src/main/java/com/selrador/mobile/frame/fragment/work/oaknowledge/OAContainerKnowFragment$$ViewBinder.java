/*
 * Binds the four view fields of the knowledge folder fragment to views in its layout, and clears
 * them again. bind looks up each required view by id and casts it to the field's type, and the
 * quoted field name is passed along for the error raised when a view is missing. unbind nulls
 * every field it set, so the fragment stops referencing the views.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAContainerKnowFragment$$ViewBinder<T extends OAContainerKnowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_container_layout, "field 'structureGuideView'");
    target.structureGuideView = finder.castView(view, R.id.frg_oa_knowledge_container_layout, "field 'structureGuideView'");
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.frg_oa_knowledge_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.refresh_listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.structureGuideView = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.listview = null;
  }
}
