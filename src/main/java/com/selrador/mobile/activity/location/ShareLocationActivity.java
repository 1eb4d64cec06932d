/*
 * Lets the user pick a location to share: a map centred on a GPS fix, a list of nearby points of
 * interest fetched from Baidu's reverse-geocoding web service, and a confirm button that returns
 * the choice to the caller. onCreate requests GPS through GpsLocation, and the first fix reaching
 * gpsHandler calls init, which marks the map and calls getShowData to fill the list on a
 * background thread. Tapping a row geocodes its text with AMap's GeocodeSearch; onGeocodeSearched
 * then replaces mLocation, moves the map and calls init again with isClickListView set, so the
 * list is kept. The confirm button packs curAddress and mLocation's coordinates into a
 * LocationInfo result.
 */
package com.selrador.mobile.activity.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selrador.mobile.R;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.location.LocateData;
import com.selrador.mobile.bean.location.LocationInfo;
import com.selrador.mobile.bean.others.BaiduOverAddress;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.service.GpsLocation;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 显示分享位置界面
 * 
 */
@SuppressLint("HandlerLeak") 
public class ShareLocationActivity extends Activity implements GeocodeSearch.OnGeocodeSearchListener {

	private MapView mMapView = null;
	private PullableListView listView; // 位置列表

	private PullToRefreshLayout refreshLayout;
	/**
	 * Current chosen position: set by each GPS fix and replaced by a geocoded row pick; init and
	 * the confirm button read it.
	 */
	private AMapLocation mLocation = null;
	private AMap mMap;

	/**
	 * Set by init so that only the first GPS fix builds the map and the label; later fixes update
	 * mLocation and curAddress only.
	 */
	private boolean mIsInit = false;
	private TextView txtTitle;

	private ImageView back;
	private TextView txtCurrentAddress;

	private Button submit;

	private Context context;

	private LocalListAdapter adapter;
	/**
	 * Rows of the list; stays null until the first successful Baidu reply with at least one POI.
	 */
	public List<BaiduOverAddress.Poi> pois;
	private double lat, lnt;

	private String curAddress;
	/**
	 * Text of the tapped row, held until its asynchronous geocode succeeds and only then copied
	 * into curAddress.
	 */
	private String pendingAddress;
	/**
	 * Last successful Baidu reply; its city narrows the geocode query when a row is tapped.
	 */
	private BaiduOverAddress result;

	/**
	 * Once a row pick succeeds, the init call that follows skips refetching POIs, so the list the
	 * user picked from stays on screen.
	 */
	private boolean isClickListView; // 用于判断是否点击了列表

	private GeocodeSearch geocoderSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_loaction_list);
		context = this;
		this.initTitle();
		initMap(savedInstanceState);
		initLocationList();
		Intent intent = getIntent();

		// Without the extra the flag is -1, so GPS is started for any caller that doesn't pass 1.
		int flag = intent.getIntExtra("flag", -1);

		if (flag == 1) {
			// 获得选中的位置
			LocationInfo chouse = (LocationInfo) intent.getSerializableExtra("chouseLocation");
		} else {
			// 开始定位
			GpsLocation.requestGps(gpsHandler);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The AMap MapView must receive the activity's lifecycle calls (resume, pause, destroy,
		// save state) to manage its own rendering.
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
		// Stops the GPS updates requested in onCreate so gpsHandler gets no messages after the
		// activity is gone.
		GpsLocation.requestStop();
		mMapView.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * 初始化地图
	 */
	private void initMap(Bundle savedInstanceState) {
		mMapView = (MapView) findViewById(R.id.mapview);
		mMapView.onCreate(savedInstanceState);
		mMap = mMapView.getMap();
		// Starts at zoom 18; init and onGeocodeSearched reuse the same level when they recentre.
		mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		mMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
		geocoderSearch = new GeocodeSearch(context);
		geocoderSearch.setOnGeocodeSearchListener(this);
	}

	/**
	 * Redraws the map around mLocation, so it must only run once mLocation is non-null: after a
	 * GPS fix or after a geocoded pick.
	 */
	private void init() {
		mMap.clear();
		// The location source hands mLocation to the map, which is where getShowData later reads
		// its position from via getMyLocation.
		mMap.setLocationSource(locationSource);
		mMap.getUiSettings().setZoomControlsEnabled(false);
		mMap.setMyLocationEnabled(true);
		mMap.setMyLocationEnabled(true);

		mIsInit = true;

		// The marker icon is built from a layout with its address part hidden, leaving only the
		// pin visible.
		View _m = LayoutInflater.from(context).inflate(R.layout.signin_address_linear, null);
		_m.findViewById(R.id.layout_address).setVisibility(View.INVISIBLE);
		MarkerOptions ma = null;
		ma = new MarkerOptions().position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())).icon(BitmapDescriptorFactory.fromView(_m));
		LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
		mMap.addMarker(ma);

		// True only after a list pick; otherwise the nearby-POI list is loaded for this position.
		if (!isClickListView) {
			getShowData();
		}
	}

	/**
	 * 标题控件
	 */
	private void initTitle() {
		txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(getString(R.string.my_location));
		txtCurrentAddress = (TextView) findViewById(R.id.cur_address);

		submit = (Button) findViewById(R.id.btn_ok);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null mLocation means neither a GPS fix nor a geocoded pick has arrived yet, so
				// a failure toast is shown instead.
				if (mLocation != null) {
					Intent intent = new Intent();
					LocationInfo loc = new LocationInfo();
					// curAddress is either the GPS address or the text of the picked row,
					// whichever came last.
					loc.Address = curAddress;
					loc.Latitude = String.valueOf(mLocation.getLatitude());
					loc.Longitude = String.valueOf(mLocation.getLongitude());
					intent.putExtra("LOCATION", loc);
					ShareLocationActivity.this.setResult(RESULT_OK, intent);
					finish();
				} else {
					UtilTool.toastShow(context, getString(R.string.signin_locate_fail));
				}

			}
		});

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initLocationList() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Pulling to refresh always refetches POIs for the map's current position, even
				// after a row pick.
				getShowData();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			}
		});
		listView = (PullableListView) findViewById(R.id.content_view);
		adapter = new LocalListAdapter();
		listView.setAdapter(adapter);
	}

	Handler gpsHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg != null) {
				// what 1 carries an AMapLocation fix; what 2 carries an Integer code, where 12
				// gets the missing-permission dialog and any other code a generic failure dialog.
				if (msg.what == 1) {
					if (msg.obj != null) {
						mLocation = (AMapLocation) msg.obj;
						curAddress = mLocation.getAddress();
						if (!mIsInit) {// 第一次
							init();
							txtCurrentAddress.setText(curAddress + "（所选位置）");
						}
					}
				} else if (msg.what == 2) {
					if ((Integer) msg.obj == 12) {
						MyDialog.showDialog02(context, "", "缺少定位权限,请在设备的设置中开启app的定位权限", null);
					} else {
						MyDialog.showDialog02(context, "", "定位失败,请重试", null);
					}
				}

			}
		}

	};

	class LocalListAdapter extends SpdBaseAdapter {

		public int getCount() {
			// Reports no rows until pois is set, so the list is empty before the first fetch.
			return pois == null ? 0 : pois.size();
		}

		public Object getItem(int position) {
			return pois.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		class Holder {
			TextView textView;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Holder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
				holder = new Holder();
				holder.textView = (TextView) convertView.findViewById(R.id.address_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Each row shows the POI's address followed by its name, and that same text is what
			// gets geocoded on tap.
			final BaiduOverAddress.Poi poi = pois.get(position);
			holder.textView.setText(poi.addr + poi.name);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtils.I("dragon", "onClick");
					// pois is only assigned in the same step that sets result, so any visible row
					// finds result non-null here.
					String cityName = result.result.addressComponent.city;
					String addressName = poi.addr + poi.name;

					pendingAddress = addressName; // 保存选中的地址
					LogUtils.I("dragon", "cityName = " + cityName);
					LogUtils.I("dragon", "addressName = " + addressName);
					GeocodeQuery query = new GeocodeQuery(addressName, cityName);
					geocoderSearch.getFromLocationNameAsyn(query);
				}
			});
			return convertView;
		}
	}

	LocationSource locationSource = new LocationSource() {

		@Override
		public void deactivate() {

		}

		@Override
		public void activate(OnLocationChangedListener mListener) {
			// Immediately pushes the current mLocation to the map and keeps the listener in
			// mListener.
			if (mListener != null) {
				mListener.onLocationChanged(mLocation);
				ShareLocationActivity.this.mListener = mListener;
			}
		}
	};

	private void getShowData() {
		// With no position on the map yet, the refresh spinner is just ended and no request is
		// made.
		if (mMap.getMyLocation() == null) {
			ViewTool.refreshEnd(refreshLayout, 200);
			return;
		}
		lat = mMap.getMyLocation().getLatitude();
		lnt = mMap.getMyLocation().getLongitude();
		// Asks for a reverse geocode of the map position with nearby POIs included (pois=1), in
		// JSON.
		final String url = "https://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location=" + lat + "," + lnt
				+ "&output=json&pois=1&coordtype=gcj02ll";
		new Thread() {
			public void run() {
				// A failed reply or an empty POI list keeps the previous result and rows.
				final BaiduOverAddress data = (BaiduOverAddress) HttpClient.httpGet(url, BaiduOverAddress.class, false);
				runOnUiThread(new Runnable() {
					public void run() {
						// The refresh is ended for every outcome, including a null reply.
						ViewTool.refreshEnd(refreshLayout, 200);
						if (data != null) {
							if (data.status == 0 && data.result != null) {
								result = data;
								if (data.result.pois != null && data.result.pois.size() > 0) {
									pois = data.result.pois;
									adapter.notifyDataSetChanged();
								}
							}
						}
					}
				});
			}
		}.start();
	}

	LocationSource.OnLocationChangedListener mListener;
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			return true;
		}
	});

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

		LogUtils.I("dragon", "rCode = " + rCode);

		// Only a 1000 result code with at least one match moves the position; otherwise the
		// previous location and label stay unchanged.
		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				// Only the first match is used, e.g. a row reading a street followed by a shop
				// name maps to the top geocoder candidate.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				String s = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:" + address.getFormatAddress();
				LocateData mLocateData = new LocateData(address.getLatLonPoint().getLongitude(), address.getLatLonPoint().getLatitude(), 0, address
						.getFormatAddress());
				// A new AMapLocation is built from the geocoder result with accuracy 0, so the
				// confirm button returns the picked coordinates instead of the GPS ones.
				mLocation = new AMapLocation("dummyprovider");
				mLocation.setAccuracy(mLocateData.accuracy);
				mLocation.setLatitude(mLocateData.latitude);
				mLocation.setLongitude(mLocateData.longitude);
				mLocation.setAdCode(address.getAdcode());
				mLocation.setCity(address.getCity());
				mLocation.setDistrict(address.getDistrict());
				mLocation.setPoiName(address.getFormatAddress());
				mLocation.setProvince(address.getProvince());
				address.getFormatAddress();
				LatLng latLng = new LatLng(mLocateData.latitude, mLocateData.longitude);
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
				// The label shows the row text the user tapped, not the geocoder's formatted
				// address.
				curAddress = pendingAddress;
				txtCurrentAddress.setText(curAddress + "（所选位置）");
				// Must be set before init so that init keeps the current POI list instead of
				// reloading it around the new point.
				isClickListView = true;
				init();
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {

	}
}
