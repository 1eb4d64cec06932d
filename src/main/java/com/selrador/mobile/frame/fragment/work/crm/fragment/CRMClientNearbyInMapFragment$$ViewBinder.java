/*
 * Connects the views and click handlers of the nearby-clients map screen to a
 * CRMClientNearbyInMapFragment. bind stores the map view, the name and address texts and the info
 * panel on the target, then attaches click listeners to the back and guide views that call
 * clickBack and clickGuide; unbind nulls the four stored fields.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.selrador.mobile.R;

public class CRMClientNearbyInMapFragment$$ViewBinder<T extends CRMClientNearbyInMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_crm_custom_client_nearby_show_in_map_mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.fragment_crm_custom_client_nearby_show_in_map_mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fragment_crm_custom_client_nearby_show_in_map_tv_address, "field 'tvCustomAddress'");
    target.tvCustomAddress = finder.castView(view, R.id.fragment_crm_custom_client_nearby_show_in_map_tv_address, "field 'tvCustomAddress'");
    view = finder.findRequiredView(source, R.id.fragment_crm_custom_client_nearby_show_in_map_tv_custom_name, "field 'tvCustomName'");
    target.tvCustomName = finder.castView(view, R.id.fragment_crm_custom_client_nearby_show_in_map_tv_custom_name, "field 'tvCustomName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_custom_client_nearby_show_in_map_ll_all_info, "field 'llAllInfo'");
    target.llAllInfo = finder.castView(view, R.id.fragment_crm_custom_client_nearby_show_in_map_ll_all_info, "field 'llAllInfo'");
    // The back and guide views are looked up only to attach listeners and are not kept as fields.
    view = finder.findRequiredView(source, R.id.fragment_crm_custom_client_nearby_show_in_map_fl_back, "method 'clickBack'");
    // DebouncingOnClickListener ignores further taps until the main thread has moved past the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_crm_custom_client_nearby_show_in_map_iv_guide, "method 'clickGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGuide();
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the stored fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.tvCustomAddress = null;
    target.tvCustomName = null;
    target.llAllInfo = null;
  }
}
