/*
 * Shows a list of nearby clients as numbered markers on an AMap map and displays the name and
 * address of the selected one, with a button to start navigation to it. initUI creates the map and
 * reads the client list from the bundle; once the map reports it has loaded, showMarker builds a
 * MyOverlay with one marker per client, centres on the first client and highlights its marker.
 * Marker taps move the highlight through lastMarker, using the marker's index in the overlay to
 * pick a numbered normal or focused icon, and setCustomAddress keeps the chosen client in info for
 * clickGuide. The lifecycle overrides forward to the MapView.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.utiltools.programutils.GuideUtil;

import java.util.ArrayList;
import java.util.List;

public class CRMClientNearbyInMapFragment extends BaseFragment implements AMap.OnMarkerClickListener,
        AMap.OnMapLoadedListener {

    @Bind(R.id.fragment_crm_custom_client_nearby_show_in_map_mapView) public MapView mapView;
    @Bind(R.id.fragment_crm_custom_client_nearby_show_in_map_tv_address) public TextView tvCustomAddress;
    @Bind(R.id.fragment_crm_custom_client_nearby_show_in_map_tv_custom_name) public TextView tvCustomName;
    @Bind(R.id.fragment_crm_custom_client_nearby_show_in_map_ll_all_info) public LinearLayout llAllInfo;

    private List<CRMClientHomeList.ClientBean> nearbyList; // 周边客户的列表
    private Marker lastMarker = null; // 上一次选中的对象
    private MyOverlay myOverlay;

    //用一组资源文件保存覆盖物
    private int[] markersNormal = {R.mipmap.b_poi_1, R.mipmap.b_poi_2, R.mipmap.b_poi_3, R.mipmap.b_poi_4, R.mipmap.b_poi_5
            , R.mipmap.b_poi_6, R.mipmap.b_poi_7, R.mipmap.b_poi_8, R.mipmap.b_poi_9, R.mipmap.b_poi_10};
    /**
     * Both arrays are indexed by marker position, so only the first ten markers get numbered
     * icons; later ones use the plain b_poi and b_poi_hl images.
     */
    private int[] markersFocus = {R.mipmap.b_poi_1_hl, R.mipmap.b_poi_2_hl, R.mipmap.b_poi_3_hl, R.mipmap.b_poi_4_hl, R.mipmap.b_poi_5_hl
            , R.mipmap.b_poi_6_hl, R.mipmap.b_poi_7_hl, R.mipmap.b_poi_8_hl, R.mipmap.b_poi_9_hl, R.mipmap.b_poi_10_hl};

    private AMap aMap;
    private CRMClientHomeList.ClientBean info;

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
        final Bundle bundle = getBundle();
        // Without a bundle the map is neither created nor given listeners and no list is read, so
        // nothing is drawn.
        if (bundle != null) {
            //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
            mapView.onCreate(savedInstanceState);
            initMapView();
            // onMapLoaded reads this list, so markers are drawn only if it holds at least one
            // client when the map finishes loading.
            nearbyList = (List<CRMClientHomeList.ClientBean>) bundle.getSerializable("bundle_bean_list");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The shared GuideUtil instance is reset when this screen is destroyed.
        GuideUtil.getInstance().reset();
    }

    @Override
    public void onMapLoaded() {
        //添加覆盖物（poi）
        if (nearbyList != null && nearbyList.size() > 0) {
            showMarker();
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker without an attached object is ignored.
        if (marker.getObject() != null) {
            CRMClientHomeList.ClientBean clientBean = (CRMClientHomeList.ClientBean) marker.getObject();
            //当进行下一次选择的时候
            //需要先将上次选中的marker替换成原有资源
            if (lastMarker == null) {
                lastMarker = marker;
            } else {
                // The previous highlight is turned back to its normal icon before the tapped
                // marker becomes lastMarker, so at most one marker is highlighted.
                resetLastMarker();
                //更新
                lastMarker = marker;
            }
            int posIndex = myOverlay.getPoiIndex(marker);
            // For example, tapping the third marker (index 2) sets markersFocus[2]; the twelfth
            // (index 11) gets b_poi_hl.
            if (posIndex < 10) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markersFocus[posIndex])));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.b_poi_hl)));
            }
            setCustomAddress(clientBean);
        }
        // Returning true marks the tap as handled, so the map does not run its own default
        // marker-click behaviour.
        return true;
    }

    /**
     * 返回
     */
    @OnClick(R.id.fragment_crm_custom_client_nearby_show_in_map_fl_back)
    public void clickBack() {
        getActivity().finish();
    }

    /**
     * 初始化高德地图
     */
    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(true);
            aMap.setMyLocationEnabled(false);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapLoadedListener(this);
        }
    }

    /**
     * 显示覆盖物
     */
    private void showMarker() {
        // Clears any highlight and the previous overlay before redrawing, since aMap.clear alone
        // would leave lastMarker and the old markerList pointing at removed markers.
        if (lastMarker != null) {
            resetLastMarker();
        }

        if (myOverlay != null) {
            myOverlay.removeFromMap();
        }
        aMap.clear();

        myOverlay = new MyOverlay();
        myOverlay.addToMap();
        myOverlay.zoomToSpan();
        if (myOverlay.markerList == null || myOverlay.markerList.isEmpty()) {
            return;
        }
        Marker firstMarker = myOverlay.markerList.get(0);
        // The first marker gets the same image as markersFocus[0] and is recorded as lastMarker,
        // so the next tap restores it through resetLastMarker.
        firstMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.b_poi_1_hl)));
        lastMarker = firstMarker;
        // The info panel is made visible only here, once there is at least one marker.
        llAllInfo.setVisibility(View.VISIBLE);
        setCustomAddress((CRMClientHomeList.ClientBean) firstMarker.getObject());
    }

    private void resetLastMarker() {
        // Mirrors onMarkerClick: index 0 to 9 restores the numbered normal icon, higher indexes
        // the plain b_poi image; lastMarker is then cleared.
        int posIndex = myOverlay.getPoiIndex(lastMarker);
        //对于固定位置的poi，需要对第一次高亮的poi在改回普通
        if (posIndex < 10) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markersNormal[posIndex])));
        } else {
            lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.b_poi)));
        }
        lastMarker = null;
    }

    /**
     * 自定义Overlay
     */
    private class MyOverlay {
        /**
         * Markers are stored in the same order as nearbyList, so a marker's index here is also its
         * client's index.
         */
        private ArrayList<Marker> markerList = new ArrayList<>();

        private void addToMap() {
            for (int i = 0; i < nearbyList.size(); i++) {
                MarkerOptions markerOptions = getMarkerOptions(i);
                Marker marker = aMap.addMarker(markerOptions);
                CRMClientHomeList.ClientBean clientNearbyResultBean = nearbyList.get(i);
                // Attaching the ClientBean lets onMarkerClick and showMarker read the client back
                // from the marker.
                marker.setObject(clientNearbyResultBean);
                markerList.add(marker);
            }
        }

        private void removeFromMap() {
            for (Marker mark : markerList) {
                mark.remove();
            }
        }

        /**
         * 移动镜头到当前的视角。
         */
        private void zoomToSpan() {
            if (markerList != null && markerList.size() > 0) {
                if (aMap == null) {
                    return;
                }
                // The camera centres on the first client at zoom level 16 rather than fitting
                // every marker into view.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(nearbyList.get(0).Lat, nearbyList.get(0).Lng), 16));
            }
        }

        private MarkerOptions getMarkerOptions(int index) {
            return new MarkerOptions()
                    .position(new LatLng(nearbyList.get(index).Lat, nearbyList.get(index).Lng))
                    .icon(getBitmapDescriptor(index));
        }


        private int getPoiIndex(Marker marker) {
            //从覆盖物列表中查找是第几个poi
            int i;
            // Finds the marker by equals in list order; a marker not in the list leaves i at the
            // list size and gives -1.
            for (i = 0; i < markerList.size(); i++) {
                if (markerList.get(i).equals(marker)) {
                    break;
                }
            }
            if (i < markerList.size()) {
                return i;
            }
            return -1;
        }

        private BitmapDescriptor getBitmapDescriptor(int index) {
            // Same index rule as the focus icons: an index below 10 picks from markersNormal,
            // otherwise b_poi.
            if (index < 10) {
                return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markersNormal[index]));
            }
            return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.b_poi));
        }
    }

    private void setCustomAddress(CRMClientHomeList.ClientBean info) {
        // A null client leaves the texts and info unchanged; an empty name shows as blank and an
        // empty address shows the location_no_address string.
        if (info != null) {
            tvCustomName.setText(TextUtils.isEmpty(info.CardName) ? "" : info.CardName);
            tvCustomAddress.setText(TextUtils.isEmpty(info.Address) ? getString(R.string.location_no_address) : info.Address);
            this.info = info;
        }
    }

    /**
     * 点击导航
     */
    @OnClick(R.id.fragment_crm_custom_client_nearby_show_in_map_iv_guide)
    public void clickGuide() {
        // Navigates to the client most recently shown in the panel; before any client has been
        // shown the tap does nothing.
        if (info != null) {
            GuideBean guideBean = new GuideBean(info.Lat, info.Lng, info.Address);
            GuideUtil.getInstance().guide((BaseActivity) getActivity(), guideBean);
        }
    }
}
