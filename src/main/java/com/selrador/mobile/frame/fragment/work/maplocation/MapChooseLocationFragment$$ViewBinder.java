/*
 * Binds the views of MapChooseLocationFragment's layout to its fields and wires one click handler,
 * then clears those fields again on unbind. bind looks up each required view by id in source,
 * casts it to the field's declared type and assigns it to target; unbind nulls the same eight
 * fields.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class MapChooseLocationFragment$$ViewBinder<T extends MapChooseLocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these ids must exist in the layout that is bound.
    view = finder.findRequiredView(source, R.id.fragment_map_chouse_location_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_map_chouse_location_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.view_search_hint_ll_search_hint, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.view_search_hint_ll_search_hint, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.fragment_map_chouse_location_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.fragment_map_chouse_location_mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fragment_map_chouse_location_listview, "field 'locationListView'");
    target.locationListView = finder.castView(view, R.id.fragment_map_chouse_location_listview, "field 'locationListView'");
    view = finder.findRequiredView(source, R.id.fragment_map_chouse_location_refresh_layout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.fragment_map_chouse_location_refresh_layout, "field 'pullToRefreshLayout'");
    // The description names both the field and the method because this one view is stored and also
    // given the click handler below.
    view = finder.findRequiredView(source, R.id.fragment_map_chouse_location_ll_not_show_locaion, "field 'llNotShowLocation' and method 'clickNotShowLocation'");
    target.llNotShowLocation = finder.castView(view, R.id.fragment_map_chouse_location_ll_not_show_locaion, "field 'llNotShowLocation'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // clickNotShowLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNotShowLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_map_chouse_locatio_iv_crook, "field 'ivCrook'");
    target.ivCrook = finder.castView(view, R.id.fragment_map_chouse_locatio_iv_crook, "field 'ivCrook'");
    view = finder.findRequiredView(source, R.id.fragment_map_chouse_location_iv_locaion_fouse, "field 'imgLocationFouse'");
    target.imgLocationFouse = finder.castView(view, R.id.fragment_map_chouse_location_iv_locaion_fouse, "field 'imgLocationFouse'");
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.searchLayout = null;
    target.mapView = null;
    target.locationListView = null;
    target.pullToRefreshLayout = null;
    target.llNotShowLocation = null;
    target.ivCrook = null;
    target.imgLocationFouse = null;
  }
}
