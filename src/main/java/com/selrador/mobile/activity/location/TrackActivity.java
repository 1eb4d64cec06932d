/*
 * Shows a map screen in one of four modes picked by the TRACK_TYPE extra: 1 picks a location, 3
 * shows a given place and can start navigation, 4 draws a user's track day by day, and 5 shows
 * several users' positions. Each mode reaches initMap, which installs locationSource. Its activate
 * callback reads mType and draws that mode's data from the shared fields mLocation, mLocateData,
 * mInfo or mInfoList. Modes 1 and 3 get the device fix through location() and gpsHandler. Mode 4
 * fetches dates and then points through mHandler, and mode 5 takes its list straight from the
 * intent.
 */
package com.selrador.mobile.activity.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.location.LocateData;
import com.selrador.mobile.bean.location.LocationInfo;
import com.selrador.mobile.bean.others.BaiduOverAddress;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.permission.OnLocationPermissionListener;
import com.selrador.mobile.service.GpsLocation;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.ywim.configui.ChattingOperationCustom;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends BaseActivity {

    /**
     * MapView must receive the activity's lifecycle calls; onCreate, onResume, onPause, onDestroy
     * and onSaveInstanceState below forward them to it.
     */
    MapView mMapView = null;
    AMap mMap;
    /**
     * Day list from the NET_DATE reply in mode 4; each Items entry is a date string whose index
     * equals the id of the date TextView built for it.
     */
    HttpParse.TrackDate mTrackDate;
    /**
     * Points for the selected day in mode 4, refilled on each NET_GPS reply and drawn by
     * locationSource.
     */
    HttpParse.GpsInfo mInfo;
    /**
     * Mode 5 list from the intent; index i matches the list item view with id i and entry i of
     * mMarkArray.
     */
    ArrayList<T_OGPS> mInfoList;
    ArrayList<Marker> mMarkArray;
    /**
     * Latest device fix from gpsHandler; in mode 1 the camera listener overwrites its coordinates
     * and address with the map centre, and track_ok returns it.
     */
    AMapLocation mLocation;
    /**
     * Mode from the TRACK_TYPE extra, default 0; only 1, 3, 4 and 5 get handling in onCreate and
     * locationSource.
     */
    int mType;
    LocateData mLocateData;
    /**
     * User whose dates and track are requested in mode 4.
     */
    int mUserSign;
    Context context;
    T_OUSI mUser;
    private ImageView mCenterAddressIV;
    private LinearLayout ll_address;
    private ImageView iv_navigation;
    private TextView tv_address_content;

    /**
     * Optional title for mode 1; it replaces the default current-location title once a fix
     * arrives.
     */
    private String title;
    /**
     * Index of the app picked in the navigation dialog, 0 until a pick is made; gpsHandler reads
     * it after the next fix to choose which navigation intent to build.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        context = this;

        mMapView = (MapView) findViewById(R.id.mapview);
        // mMap is read only after the MapView has received onCreate with the saved state.
        mMapView.onCreate(savedInstanceState);
        mMap = mMapView.getMap();

        mCenterAddressIV = (ImageView) findViewById(R.id.address_iv);
        ll_address = (LinearLayout) findViewById(R.id.ll_activity_trick_address);
        tv_address_content = (TextView) findViewById(R.id.tv_activity_trick_address_content);
        iv_navigation = (ImageView) findViewById(R.id.iv_activity_trick_navigation);

        // Attaches the navigation click handler in every mode; only in mode 3 does the resulting
        // fix start navigation.
        navigation();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        mType = intent.getIntExtra("TRACK_TYPE", 0);
        // Mode 1 draws nothing yet; gpsHandler calls initMap once location() yields a fix.
        if (mType == 1) {
            mCenterAddressIV.setVisibility(View.VISIBLE);
            location();
        } else if (mType == 3) {
            mCenterAddressIV.setVisibility(View.GONE);
            // TRACK_DATA must hold a LocateData, since its address is read on the next lines.
            mLocateData = (LocateData) intent
                    .getSerializableExtra("TRACK_DATA");
            ll_address.setVisibility(View.VISIBLE);
            tv_address_content.setText(mLocateData.addring);
            // The confirm button is hidden because this mode only displays a given place.
            findViewById(R.id.track_ok).setVisibility(View.GONE);
            initMap();
        } else if (mType == 4) {
            mCenterAddressIV.setVisibility(View.GONE);
            ((HorizontalScrollView) findViewById(R.id.track_scrollview))
                    .setVisibility(View.VISIBLE);
            mUserSign = intent.getIntExtra("USER_SIGN", 0);
            // Asks for the user's track dates; the reply reaches mHandler as NET_DATE, which
            // builds the date bar and loads the first date.
            HttpClient.HttpType(mHandler, NET_DATE, ReqParam.userGpsDateGroup,
                    String.valueOf(mUserSign), String.valueOf(curPager));
        } else if (mType == 5) {
            mCenterAddressIV.setVisibility(View.GONE);
            ((HorizontalScrollView) findViewById(R.id.track_scrollview_list))
                    .setVisibility(View.VISIBLE);
            // TRACK_LIST must hold the T_OGPS entries; each gets a clickable item whose view id is
            // its list index.
            mInfoList = intent.getParcelableArrayListExtra("TRACK_LIST");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            LinearLayout layout = (LinearLayout) findViewById(R.id.track_layout_list);
            LayoutInflater inflater = getLayoutInflater();
            int i = 0;
            for (T_OGPS info : mInfoList) {
                LinearLayout view = (LinearLayout) inflater.inflate(
                        R.layout.track_list_item, null);
                // The shown name comes from the locally stored user with the entry's UserSign.
                T_OUSI user = DbUserUtils.getUserByUserSign(info.UserSign);
                ImageView image = (ImageView) view.findViewById(R.id.track_imgae);
                UserImage.setUserImage(image, info.UserSign);
                TextView tv = (TextView) view.findViewById(R.id.track_name);
                tv.setText(user.UserName);
                view.setOnClickListener(onClickListener);
                // The id doubles as the index into mInfoList and mMarkArray in onClickListener, so
                // items get 0, 1, 2 and so on in list order.
                view.setId(i++);
                layout.addView(view, params);
            }

            // The markers are drawn in locationSource.activate once the map enables its location
            // layer.
            initMap();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location requests started by location() before the map is torn down.
        GpsLocation.requestStop();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Location source for the map: in modes 1 and 3 it reports one fixed location to the map's
     * listener, while in modes 4 and 5 it uses the call to draw the track or the user markers and
     * reports nothing.
     */
    LocationSource locationSource = new LocationSource() {

        @Override
        public void activate(OnLocationChangedListener listener) {
            if (listener != null) {
                if (mType == 1) {
                    listener.onLocationChanged(mLocation);
                } else if (mType == 3) {
                    // Mode 3 builds a location from the stored coordinates and accuracy, so the
                    // map marks the given place rather than the device.
                    AMapLocation loc = new AMapLocation("dummyprovider");
                    loc.setAccuracy(mLocateData.accuracy);
                    loc.setLatitude(mLocateData.latitude);
                    loc.setLongitude(mLocateData.longitude);
                    listener.onLocationChanged(loc);
                } else if (mType == 4) {
                    // Clears the previous day's drawing before the new day is laid out.
                    mMap.clear();
                    // With no points the camera moves to the device fix and a toast says there is
                    // no track for that day.
                    if (mInfo.Items.size() == 0) {
                        CameraUpdate update = CameraUpdateFactory
                                .changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                        mMap.animateCamera(update);
                        Toast.makeText(TrackActivity.this,
                                R.string.track_without_track_thisday, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
                        PolylineOptions line = new PolylineOptions().width(4).geodesic(true).color(Color.RED);
                        T_OGPS gps_pre = null;
                        for (int i = 0; i < mInfo.Items.size(); i++) {
                            T_OGPS gps = mInfo.Items.get(i);
                            // The distance filter starts at index 2, so points 0 and 1 always join
                            // the line; index 2 is measured against index 1, and later points
                            // against the last point kept.
                            if (i > 0 && i - 1 < mInfo.Items.size() && i - 1 > 0) {
                                if (gps_pre == null) {
                                    gps_pre = mInfo.Items.get(i - 1);
                                }
                                // getDistance takes longitude first; on the equator two points
                                // 0.002 degrees apart are about 222 m apart and the point is kept,
                                // while 0.001 degrees gives about 111 m and the point is skipped.
                                double distance = TrackActivity.getDistance(gps.Lng, gps.Lat, gps_pre.Lng, gps_pre.Lat);
                                int interval = Company.getInstance().Interval;
                                // 距上一个保留点不足150米的点跳过
                                if (Math.abs(distance) < 150) {
                                    continue;
                                }
                                // Only a kept point becomes the new reference, so a run of nearby
                                // points is measured against the same kept point.
                                gps_pre = mInfo.Items.get(i);
                            }

                            line.add(new LatLng(gps.Lat, gps.Lng));
                            // Marker hue is 120 for index 0, 0 for the last index and 240 for the
                            // rest.
                            float color = 240l;
                            if (i == mInfo.Items.size() - 1) {
                                color = 0l;
                            } else if (i == 0) {
                                color = 120l;
                            }

                            MarkerOptions opt = new MarkerOptions()
                                    .position(new LatLng(gps.Lat, gps.Lng))
                                    .snippet(i + ":" + gps.Address)
                                    .icon(BitmapDescriptorFactory
                                            .defaultMarker(color));

                            markerOptionlst.add(opt);
                        }
                        // The line joins the kept points in list order.
                        mMap.addPolyline(line);
                    }
                } else if (mType == 5) {
                    // The users' markers are added to the map and kept in mMarkArray, in the order
                    // of mInfoList, for the type 5 click handler.
                    ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
                    for (T_OGPS gps : mInfoList) {
                        T_OUSI user = DbUserUtils
                                .getUserByUserSign(gps.UserSign);
                        MarkerOptions opt = new MarkerOptions()
                                .position(new LatLng(gps.Lat, gps.Lng))
                                .title(user.UserName)
                                .snippet(gps.Address)
                                .icon(BitmapDescriptorFactory
                                        .defaultMarker(210));

                        markerOptionlst.add(opt);
                    }
                    // The true flag makes the map move the camera to take in the added markers.
                    mMarkArray = mMap.addMarkers(markerOptionlst, true);
                }
            }

        }

        @Override
        public void deactivate() {

        }
    };

    /**
     * Flat approximation on a sphere of radius 6371229 m: x is the longitude gap scaled by the
     * cosine of the mean latitude, y is the latitude gap, and the result is their hypotenuse in
     * metres. One degree of latitude gives about 111199 m; at latitude 60 a 0.002 degree longitude
     * gap gives about 111 m because the cosine is 0.5.
     */
    public static double getDistance(double longt1, double lat1, double longt2,
                                     double lat2) {
        double x, y, out = 0;
        double R = 6371229;
        x = (longt2 - longt1) * Math.PI * R
                * Math.cos(((lat1 + lat2) / 2) * Math.PI / 180) / 180;
        y = (lat2 - lat1) * Math.PI * R / 180;
        out = Math.hypot(x, y);
        return out;
    }

    // 初始化地图
    void initMap() {
        // The source is set before the layer is enabled because enabling it makes the map call
        // locationSource.activate, which draws the current mode's data; each call installs the
        // source and enables the layer again.
        mMap.setLocationSource(locationSource);// 设置定位监听
        mMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        mMap.setMyLocationEnabled(true);
        // 设置缩放级别
        mMap.moveCamera(CameraUpdateFactory.zoomTo(20f));
        // Only mode 1 clears the map's overlays here.
        if(mType == 1){
            mMap.clear();
        }
    }

    /**
     * Handles the back and confirm views by id; back finishes with RESULT_CANCELED.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.track_back) {
            setResult(RESULT_CANCELED);
            this.finish();
        } else if (id == R.id.track_ok) {
            // Confirm needs a fix; in mode 1 its coordinates and address are those of the last map
            // centre that was geocoded.
            if (mLocation != null) {
                LocationInfo loc = new LocationInfo();
                loc.Address = mLocation.getAddress();
                loc.Latitude = String.valueOf(mLocation.getLatitude());
                loc.Longitude = String.valueOf(mLocation.getLongitude());
                // When the static chat selection flag and listener are both set, the location goes
                // to that listener as a one-item list; otherwise it returns to the caller as the
                // LOCATION extra with RESULT_OK.
                if (ChattingOperationCustom.isSelected && ChattingOperationCustom.mISelectListener != null) {
                    ArrayList<LocationInfo> list = new ArrayList<LocationInfo>();
                    list.add(loc);
                    ChattingOperationCustom.mISelectListener.onSelectCompleted(list);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("LOCATION", loc);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                UtilTool.toastShow(this,getString(R.string.signin_locate_fail));
            }
        }
    }

    /**
     * Shared click handler for the generated items: in mode 4 the view id is a date index, and in
     * mode 5 it is a user index.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (mType == 4) {
                getGpsInfo(id);
            } else if (mType == 5) {
                T_OGPS gps = mInfoList.get(id);
                // Zooms to level 18 on the chosen user; the matching marker then opens its info
                // window.
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(gps.Lat, gps.Lng), 18);
                mMap.animateCamera(update);
                Marker mark = mMarkArray.get(id);
                mark.showInfoWindow();
            }

        }

    };

    /**
     * Page number sent with the date request in mode 4.
     */
    int curPager = 1;
    /**
     * Id of the highlighted date view, or -1 before any date has been chosen.
     */
    int cur_date = -1;

    /**
     * Moves the selected background from the previous date view to the view with this id; the
     * first call only highlights.
     */
    void setFocus(int id) {
        if (cur_date != -1) {
            ((TextView) findViewById(cur_date))
                    .setBackgroundResource(R.drawable.track_date_bg);
        }
        ((TextView) findViewById(id))
                .setBackgroundResource(R.drawable.track_date_sele_bg);
        cur_date = id;
    }

    /**
     * Message codes passed to HttpClient and checked in mHandler: NET_DATE for the date list,
     * NET_GPS for one day's points.
     */
    final int NET_DATE = 100;
    final int NET_GPS = 101;
    /**
     * Receives the mode 4 HTTP replies on the main thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == NET_DATE) {
                mTrackDate = (HttpParse.TrackDate) msg.obj;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout layout = (LinearLayout) findViewById(R.id.track_layout);
                // With a null reply, a negative ErrorCode or no dates, the bar stays empty and no
                // track is loaded.
                if (mTrackDate != null && mTrackDate.ErrorCode >= 0
                        && mTrackDate.Items.size() > 0) {
                    int i = 0;
                    for (String str : mTrackDate.Items) {
                        TextView tv = new TextView(TrackActivity.this);
                        tv.setText(DateFormatUtil.UTCtimeTranslateNoneMill(str));
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundResource(R.drawable.track_date_bg);
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.track_date_line, 0);
                        tv.setGravity(Gravity.CENTER);
                        tv.setOnClickListener(onClickListener);
                        // Date views get ids 0 to n-1, so onClickListener and getGpsInfo can use
                        // the id as the index into mTrackDate.Items.
                        tv.setId(i++);
                        layout.addView(tv, params);
                    }
                    // Loads the first date right away.
                    getGpsInfo(0);
                }
            } else if (msg.what == NET_GPS) {
                // mInfo is created on the first reply and reused afterwards.
                if (mInfo == null) {
                    mInfo = new HttpParse.GpsInfo();
                }
                mInfo.Items = (List<T_OGPS>) msg.obj;
                // An empty or missing day does not call initMap, so the map keeps what it showed
                // before.
                if (mInfo.Items != null && mInfo.Items.size() > 0) {
                    initMap();
                }
            }
        }
    };

    /**
     * Highlights the date view and requests that day's points using the raw date string; the reply
     * arrives as NET_GPS. The id must index mTrackDate.Items, which holds for the ids set in
     * mHandler.
     */
    void getGpsInfo(int id) {
        setFocus(id);
        String str = mTrackDate.Items.get(id);
        HttpClient.HttpType(mHandler, NET_GPS, ReqParam.userLocus,
                String.valueOf(mUserSign), str);
    }

    /**
     * Installed only in mode 1, after the first fix.
     */
    private void initCameraChangeListener() {
        if (mMap != null) {
            mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Only the end of a camera move triggers a lookup; onCameraChange is empty, so
                    // dragging does not send a request for every frame.
                    final LatLng target = cameraPosition.target;
                    final double latitude = target.latitude;
                    final double longitude = target.longitude;
                    LogUtils.I("dragon", "latitude , longitude = " + latitude + ";" + longitude);
                    // Reverse-geocodes the new centre; coordtype gcj02ll declares the coordinates
                    // to be GCJ-02, the system the AMap map reports, and pois=1 asks for nearby
                    // places.
                    final String req = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location="
                            + (latitude) + "," + (longitude) + "&output=json&pois=1&coordtype=gcj02ll";
                    // The HTTP request runs on its own thread; its answer is used on the UI thread.
                    new Thread() {
                        public void run() {
                            final BaiduOverAddress result = (BaiduOverAddress) HttpClient.httpGet(req, BaiduOverAddress.class, false);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (result != null && result.status == 0 && result.result != null) {
                                        List<BaiduOverAddress.Poi> pois = result.result.pois;
                                        if (pois != null && !pois.isEmpty()) {
                                            // The first place's address and name, joined, become
                                            // the shown address.
                                            BaiduOverAddress.Poi poi = pois.get(0);
                                            final String address = poi.addr + poi.name;
                                            LogUtils.I("dragon", "address = " + address);
                                            // isFinishing keeps the popup off a closing activity,
                                            // since the reply can arrive late.
                                            if (!TextUtils.isEmpty(address) && !isFinishing()) {
                                                showPopUp(mCenterAddressIV, address);
                                            }
                                            // The fix takes the centre's coordinates and address,
                                            // so confirming returns where the map was left rather
                                            // than where the device is.
                                            if (mLocation != null) {
                                                mLocation.setAddress(address);
                                                mLocation.setLatitude(latitude);
                                                mLocation.setLongitude(longitude);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }.start();
                }
            });

        }
    }

    /**
     * Shows the address in a 250 by 50 dp popup placed above v, with its centre 16 dp right of v's
     * left edge. If v's left edge is at x 500 px and its top at y 800 px, and the sizes convert to
     * 500, 100 and 32 px, the popup goes to (500 - 250 + 32, 800 - 100) = (282, 700).
     */
    private void showPopUp(View v, String address) {
        View view = LayoutInflater.from(context).inflate(R.layout.address_location, null);
        TextView mAddress = (TextView) view.findViewById(R.id.address_name);
        mAddress.setText(address);
        PopupWindow popupWindow = new PopupWindow(view, UtilTool.dip2px(context, 250), UtilTool.dip2px(context, 50));
        // Not focusable, so touches keep reaching the map while the popup is shown.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                - popupWindow.getWidth() / 2 + UtilTool.dip2px(context, 16f), location[1]
                - popupWindow.getHeight());
    }

    /**
     * Requests location permission; once it is granted, shows the progress dialog and asks
     * GpsLocation for a fix, which is delivered to gpsHandler.
     */
    private void location() {
        setOnLocationPermissionListener(new OnLocationPermissionListener() {
            @Override
            public void onLocation() {
                ProgressDialog.show(context);
                GpsLocation.requestGps(gpsHandler);
            }
        });
        getLocationPermission();
    }


    /**
     * Installed flags for the three navigation apps, in the same index order as textList and the
     * dialog positions.
     */
    boolean[] haveInstalled = {false, false, false};
    /**
     * Dialog labels; an entry is filled only for an installed app, so each dialog position still
     * matches its haveInstalled index.
     */
    String[] textArray = {"", "", ""};//在dialog上显示的地图名称
    List<String> textList = new ArrayList<>();

    /**
     * Refreshes haveInstalled by package name on each navigation click.
     */
    private void judgeAppInInstalled() {
        boolean minimapInstalled = UtilTool.isAppInstalled(context, "com.autonavi.minimap");
        haveInstalled[0] = minimapInstalled;
        boolean baiduMapInstalled = UtilTool.isAppInstalled(context, "com.baidu.BaiduMap");
        haveInstalled[1] = baiduMapInstalled;
        boolean tencentmapInstalled = UtilTool.isAppInstalled(context, "com.tencent.map");
        haveInstalled[2] = tencentmapInstalled;
    }

    private void navigation() {
        iv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // textList is rebuilt on each click with the three app names in haveInstalled
                // order.
                if (textList != null) {
                    textList.clear();
                    textList.add("高德地图");
                    textList.add("百度地图");
                    textList.add("腾讯地图");
                }

                judgeAppInInstalled();

                // isPlan becomes true when at least one app is installed; otherwise only a toast
                // is shown.
                boolean isPlan = false;
                for (int i = 0; i < haveInstalled.length; i++) {
                    if (haveInstalled[i]) {
                        isPlan = true;
                        break;
                    }
                }

                if (!isPlan) {
                    Toast.makeText(TrackActivity.this, "您没有安装地图，不能导航", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < haveInstalled.length; i++) {
                        if (haveInstalled[i]) {
                            textArray[i] = textList.get(i);
                        }
                    }

                    MyDialog.showListViewMenu(context, "",
                            textArray, new MyDialog.MenuItemClickListener() {

                                @Override
                                public void confirm(int position) {
                                    // All three choices act alike here: store the position and
                                    // fetch a fresh fix; gpsHandler starts the chosen app's route
                                    // when that fix arrives in mode 3.
                                    if (position >= 0) {
                                        TrackActivity.this.position = position;
                                        switch (position) {
                                            case 0:
                                                location();
                                                break;
                                            case 1:
                                                location();
                                                break;
                                            case 2:
                                                location();
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                }
                            });
                }


            }
        });
    }

    /**
     * Called only from gpsHandler after mLocation has been set from a non-null fix, and only in
     * mode 3, where mLocateData comes from the intent.
     */
    private void miniMapNavigation() {
        // A URI template for the AMap app, filled with the current fix as the start and the saved
        // location as the destination. The start and destination names are URL encoded.
        String positionURI = String.format("androidamap://route?sourceApplication=%s&slat=%s&slon=%s&sname=%s" +
                        "&dlat=%s&dlon=%s&dname=%s&dev=0&m=0&t=2",
                "100%目标", mLocation.getLatitude(), mLocation.getLongitude(),
                Uri.encode(mLocation.getAddress()), mLocateData.latitude, mLocateData.longitude, Uri.encode(mLocateData.addring));
        // setPackage limits the view intent to the AMap app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(positionURI));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * Builds an intent: URI for a driving route from the fix to the saved place; Intent.getIntent
     * takes the scheme and package from the #Intent part, and a parse error leaves intent null so
     * nothing is started.
     */
    private void baiduMapNavigation() {
        if (mLocation != null) {
            Intent intent = null;
            String positionURI = String.format("intent://map/direction?origin=latlng:%s,%s|name:%s &destination=latlng:%s,%s|name:%s&mode=driving&src=%s|%s #Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                    mLocation.getLatitude(), mLocation.getLongitude(),
                    mLocation.getAddress(), mLocateData.latitude, mLocateData.longitude, mLocateData.addring, "Example Company", "100%目标");
            try {
                intent = Intent.getIntent(positionURI);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (intent != null) {
                startActivity(intent);
            }

        }
    }

    /**
     * Same pattern with a qqmap route URI in drive mode; each coordinate pair is latitude then
     * longitude.
     */
    private void tencentMapNavigation() {
        if (mLocation != null) {
            String positionURI = String.format("qqmap://map/routeplan?type=drive&from=%s&fromcoord=%s,%s&to=%s&tocoord=%s,%s", mLocation.getAddress(), mLocation.getLatitude(), mLocation.getLongitude(), mLocateData.addring, mLocateData.latitude, mLocateData.longitude);
            Intent intent = null;
            try {
                intent = Intent.getIntent(positionURI);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }


    /**
     * Receives GpsLocation results: what 1 carries an AMapLocation and what 2 an Integer error
     * code. The progress dialog opened by location() is closed first for every message, including
     * a null one.
     */
    Handler gpsHandler = new Handler() {
        public void handleMessage(Message msg) {
            ProgressDialog.close();
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        LogUtils.I("dragon", "msg.obj = " + msg.obj);
                        mLocation = (AMapLocation) msg.obj;
                        // In mode 3 the fix starts navigation in the app stored in position.
                        if (mType == 3) {
                            if (position == 0) {
                                miniMapNavigation();
                            } else if (position == 1) {
                                baiduMapNavigation();
                            } else if (position == 2) {
                                tencentMapNavigation();
                            }
                        }

                        // In mode 1 the fix sets the title and draws the map, then turns on the
                        // centre-address lookup.
                        if (mType == 1) {
                            ll_address.setVisibility(View.GONE);
                            TextView text = (TextView) TrackActivity.this
                                    .findViewById(R.id.track_title);
                            text.setText(R.string.track_curloc);

                            if (!TextUtils.isEmpty(title)) {
                                text.setText(title);
                            }
                            initMap();
                            initCameraChangeListener();
                        }
                    }
                    break;
                case 2:
                    // Code 12 gets its own dialog message; any other code gets the generic one.
                    if ((Integer) msg.obj == 12) {
                        MyDialog.showDialog02(context, "", "缺少定位权限,请在设备的设置中开启app的定位权限", null);
                    } else {
                        MyDialog.showDialog02(context, "", "定位失败,请重试", null);
                    }
                    break;
            }
        }
    };

}
