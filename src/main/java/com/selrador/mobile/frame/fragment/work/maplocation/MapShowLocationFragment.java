/*
 * Shows one location from the bundle's GuideBean on an AMap map, with a marker, its address and a
 * title, and starts navigation from the guide icon. The MapView gets each fragment lifecycle call
 * in turn: create in initUI, then resume, pause, save and destroy. Without a GuideBean the map
 * keeps its default view and the guide icon does nothing.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.utiltools.programutils.GuideUtil;

/**
 * 在地图上显示一个位置（StartUtils.GoShowLocation 传入 "bundle_guide_bean" 和标题），可导航到该位置
 */
public class MapShowLocationFragment extends BaseFragment {
    private MapView mapView;
    private GuideBean guideBean;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_crm_custom_client_nearby_show_in_map;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        mapView = (MapView) view.findViewById(R.id.fragment_crm_custom_client_nearby_show_in_map_mapView);
        TextView tvName = (TextView) view.findViewById(R.id.fragment_crm_custom_client_nearby_show_in_map_tv_custom_name);
        TextView tvAddress = (TextView) view.findViewById(R.id.fragment_crm_custom_client_nearby_show_in_map_tv_address);
        view.findViewById(R.id.fragment_crm_custom_client_nearby_show_in_map_fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.fragment_crm_custom_client_nearby_show_in_map_iv_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideBean != null) {
                    GuideUtil.getInstance().guide((BaseActivity) getActivity(), guideBean);
                }
            }
        });
        // Must come before getMap() and before the later lifecycle calls are forwarded to the map
        // view.
        mapView.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if (bundle != null) {
            guideBean = (GuideBean) bundle.getSerializable("bundle_guide_bean");
            // The title is read as a Serializable and shown through toString(). A missing title
            // shows an empty name.
            Object title = bundle.getSerializable("title");
            tvName.setText(title == null ? "" : title.toString());
        }
        if (guideBean != null) {
            // An empty address falls back to a fixed "no address" string.
            tvAddress.setText(TextUtils.isEmpty(guideBean.guideToAddress) ? getString(R.string.location_no_address) : guideBean.guideToAddress);
            AMap aMap = mapView.getMap();
            // Both the location button and my-location are off, so only the target marker is
            // shown.
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(false);
            // LatLng takes latitude first. Zoom 16 is the map's zoom level, and moveCamera jumps
            // there without animation.
            LatLng latLng = new LatLng(guideBean.guideToLat, guideBean.guideToLng);
            aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.b_poi_hl)));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView is set only in initUI, hence the null check.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Clears the shared GuideUtil instance when this page goes away.
        GuideUtil.getInstance().reset();
    }
}
