/*
 * Connects the five view fields of CRMClientNearbyListFragment to views found by id in a source
 * view, and clears them again. bind looks up each id through the ButterKnife finder and casts the
 * view to the field's declared type; unbind sets the same five fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMClientNearbyListFragment$$ViewBinder<T extends CRMClientNearbyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_crm_client_nearby_list_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_crm_client_nearby_list_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_crm_client_nearby_list_tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.fragment_crm_client_nearby_list_tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.fragment_crm_client_nearby_list_tv_client_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.fragment_crm_client_nearby_list_tv_client_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.tvLocation = null;
    target.tvContent = null;
  }
}
