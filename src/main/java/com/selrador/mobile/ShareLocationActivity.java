/*
 * Lets the user choose a location on an AMap map and sends it back to the caller. GPS fixes from
 * GpsService arrive in gpsHandler, which keeps mLocation and curAddress current. On the first fix
 * it draws the marker and loads nearby places into the pull-to-refresh list through a remote
 * reverse-geocoding request. Tapping a row forward-geocodes that place; onGeocodeSearched then
 * replaces mLocation, sets mPicked so later fixes are ignored, and redraws the map. The confirm
 * button returns curAddress and mLocation's coordinates as a LocationInfo result.
 */
package com.selrador.mobile;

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
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.BaiduOverAddress;
import com.selrador.mobile.bean.LocateData;
import com.selrador.mobile.bean.LocationInfo;
import com.selrador.mobile.bean.OAMasterEntity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.service.GpsService;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.util.List;

public class ShareLocationActivity extends Activity implements AMap.OnMarkerClickListener,
		GeocodeSearch.OnGeocodeSearchListener {

	private TextView txtTitle;
	private ImageView back;
	private Button submit;
	private TextView txtCurrentAddress;
	OAMasterEntity mEntity;
	AMap mMap;
	MapView mMapView = null;
	LocationSource.OnLocationChangedListener mListener;
	AMapLocation mLocation = null;
	/**
	 * True once init() has run for the first fix; after that, GPS fixes only refresh mLocation and
	 * curAddress, not the map or the label.
	 */
	boolean mIsInit = false;
	/**
	 * Set by a successful forward geocode of a tapped row; from then on gpsHandler returns at
	 * once, so GPS never overwrites the picked place.
	 */
	boolean mPicked = false;
	private Context context;
	private PullToRefreshListView listView;
	/**
	 * Main-thread handler used only to post Runnables: the delayed pull-to-refresh reload and the
	 * list update from the network thread. Posted Runnables run directly and never reach this
	 * callback.
	 */
	Handler handler = new Handler(new android.os.Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return true;
		}
	});
	/**
	 * Runs on every GPS update. mLocation and curAddress are overwritten until the user picks a
	 * place from the list, but the map is set up only on the first fix while mIsInit is false.
	 */
	Handler gpsHandler = new Handler() {
		public void handleMessage(Message msg) {
			LogUtils.I("klog", "gpsHandler");
			if (mPicked) {
				return;
			}
			mLocation = (AMapLocation) msg.obj;
			curAddress = mLocation.getAddress();

			if (!mIsInit) {
				init();
				txtCurrentAddress.setText(curAddress + "（所选位置）");
			}
		}
	};
	private LocalListAdapter adapter;
	private double lat;
	private double lnt;
	private BaiduOverAddress result;
	public List<BaiduOverAddress.Poi> pois;
	private GeocodeSearch geocoderSearch;
	private String curAddress;
	private String pendingAddress;
	/**
	 * Feeds the map's my-location layer: activate hands the current mLocation to the map as soon
	 * as the map asks for it.
	 */
	LocationSource locationSource = new LocationSource() {
		@Override
		public void activate(OnLocationChangedListener listener) {
			if (null != listener) {
				listener.onLocationChanged(mLocation);
				mListener = listener;
			}
		}

		@Override
		public void deactivate() {

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_loaction_list);
		context = this;
		initTitle();
		initLocationList();
		GpsService.requestGps(gpsHandler);
		initMap(savedInstanceState);

	}

	protected void onResume() {
		super.onResume();
		// MapView must receive the activity lifecycle calls; onCreate, onPause, onDestroy and
		// onSaveInstanceState are forwarded the same way.
		mMapView.onResume();
	};

	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	};

	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the same handler that was passed to requestGps, so no further fixes reach
		// gpsHandler.
		GpsService.requestStop(gpsHandler);
		mMapView.onDestroy();

	};

	protected void onSaveInstanceState(Bundle outState) { // activity的状态保存
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);

	}

	private void initMap(Bundle savedInstanceState) {
		mMapView = (MapView) findViewById(R.id.mapview);
		mMapView.onCreate(savedInstanceState);

		mMap = mMapView.getMap();
		// Starts at zoom level 18 with the zoom buttons hidden; the map has no location layer
		// until init() runs.
		mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		mMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
		// Forward-geocode answers come back to this activity's onGeocodeSearched.
		geocoderSearch = new GeocodeSearch(context);
		geocoderSearch.setOnGeocodeSearchListener(this);
	}

	/**
	 * Precondition: mLocation is non-null, because the marker is placed at its coordinates. Runs
	 * on the first GPS fix and again after each successful pick: clear() drops the previous
	 * marker, the map is rewired to locationSource, a marker built from the inflated layout with
	 * its address part hidden is added, and getShowData reloads the nearby list.
	 */
	private void init() {
		mMap.clear();
		mMap.setLocationSource(locationSource);
		mMap.getUiSettings().setZoomControlsEnabled(false);
		mMap.setMyLocationEnabled(true);
		mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 准备显示定位信息
		mIsInit = true;
		View view = LayoutInflater.from(context).inflate(R.layout.signin_address_linear, null);
		view.findViewById(R.id.layout_address).setVisibility(View.INVISIBLE);
		MarkerOptions opt = new MarkerOptions().position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
				.icon(BitmapDescriptorFactory.fromView(view));
		mMap.addMarker(opt);
		mMap.setOnMarkerClickListener(this);
		getShowData();
	}

	private void initTitle() {
		txtTitle = ((TextView) findViewById(R.id.txt_title));
		txtTitle.setText(getString(R.string.my_location));
		txtCurrentAddress = (TextView) findViewById(R.id.cur_address);
		submit = (Button) findViewById(R.id.btn_ok);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no fix and no pick, mLocation is still null, so only a toast is shown and
				// the caller gets no result.
				if (mLocation != null) {
					Intent intent = new Intent();
					LocationInfo loc = new LocationInfo();
					// Coordinates travel as strings made by String.valueOf, so a latitude of 31.5
					// is sent as "31.5".
					loc.Address = curAddress;
					loc.Latitude = String.valueOf(mLocation.getLatitude());
					loc.Longitude = String.valueOf(mLocation.getLongitude());
					LogUtils.I("AppLog", "发送地址:" + loc.Address + ",发送坐标:" + loc.Latitude + "/" + loc.Longitude);

					// The caller reads the result under the "LOCATION" extra key together with
					// RESULT_OK.
					intent.putExtra("LOCATION", loc);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					UtilTool.toastShow(context, getString(R.string.signin_locate_fail));
				}
			}
		});
		back = ((ImageView) findViewById(R.id.back));
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initLocationList() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull waits 1000 ms on the main handler before re-querying; getShowData itself
				// stops the spinner.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getShowData();
					}
				}, 1000);
			}
		});
		adapter = new LocalListAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Reverse-geocodes the map's my-location point into nearby POIs for the list.
	 * HttpClient.httpGet runs on a worker thread and the list is updated on the main thread.
	 */
	private void getShowData() {
		// The query uses the map's my-location point, not mLocation; until the map has one, the
		// spinner is stopped and nothing is loaded.
		if (mMap.getMyLocation() == null) {
			listView.onRefreshComplete();
			return;
		}
		lat = mMap.getMyLocation().getLatitude();
		lnt = mMap.getMyLocation().getLongitude();
		// Asks for POIs around the point and declares the coordinates as GCJ-02, the system AMap
		// coordinates use.
		final String url = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location=" + lat + "," + lnt
				+ "&output=json&pois=1&coordtype=gcj02ll";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The blocking request runs off the main thread; the response may be null, which
				// is checked before use.
				final BaiduOverAddress data = (BaiduOverAddress) HttpClient.httpGet(url, BaiduOverAddress.class, false);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The spinner is stopped before any check, so it also ends when the
						// request fails.
						listView.onRefreshComplete();
						// Only a response with status 0 and a result body is used; anything else
						// leaves the list as it was.
						if (null != data && data.status == 0 && null != data.result) {
							// pois is assigned only together with result, so whenever a row
							// exists, result is non-null and a row click can read the city.
							result = data;
							List<BaiduOverAddress.Poi> newPois = data.result.pois;
							// An empty POI list keeps the previous rows instead of clearing them.
							if (null != newPois && newPois.size() > 0) {
								pois = newPois;
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
			}
		}).start();

	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false leaves AMap's default marker-click handling in place.
		return false;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only result code 0 is handled; any other code leaves the current pick, the label and the
		// map untouched.
		if (rCode == 0) {
			Progress_Bar.close();
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				// Only the first match is used.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				String s = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:" + address.getFormatAddress();

				LocateData mLocateData = new LocateData(address.getLatLonPoint().getLongitude(), address
						.getLatLonPoint().getLatitude(), 0.0f, address.getFormatAddress());
				// A synthetic location built from the geocoded point, with an accuracy of 0 passed
				// in through LocateData; the submit button and init() read it just like a GPS fix.
				mLocation = new AMapLocation("dummyprovider");
				// Setting this here makes gpsHandler ignore every later fix.
				mPicked = true;
				mLocation.setAccuracy(mLocateData.accuracy);
				mLocation.setLatitude(mLocateData.latitude);
				mLocation.setLongitude(mLocateData.longitude);
				mLocation.setAdCode(address.getAdcode());
				mLocation.setCity(address.getCity());
				mLocation.setDistrict(address.getDistrict());
				mLocation.setPoiName(address.getFormatAddress());
				mLocation.setProvince(address.getProvince());
				address.getFormatAddress();

				// The label and the returned address use the row text saved in pendingAddress, not
				// the geocoder's formatted address; for example, addr "Main St 5" plus name "Cafe"
				// gives "Main St 5Cafe".
				curAddress = pendingAddress;
				txtCurrentAddress.setText(curAddress + "（所选位置）");
				LogUtils.I("AppLog", "所选地址:" + curAddress + ",所选坐标:" + mLocation.getLatitude() + "/"
						+ mLocation.getLongitude());

				// Redraws the marker at the picked point and reloads the list.
				init();
			}
		}
	}

	/**
	 * Adapter over pois; getCount is 0 while pois is null, so no row, and no row click, exists
	 * before the first successful list load.
	 */
	class LocalListAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {

			return pois == null ? 0 : pois.size();
		}

		@Override
		public Object getItem(int position) {

			return pois.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row is inflated only when no view is passed in for reuse; its TextView is kept
			// in a Holder tag so reused rows skip findViewById.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
				holder = new Holder();
				holder.textView = (TextView) convertView.findViewById(R.id.address_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final BaiduOverAddress.Poi poi = pois.get(position);
			// The row text is poi.addr followed directly by poi.name, with no separator.
			holder.textView.setText(poi.addr + poi.name);
			// A fresh listener is set on every bind, so a reused row acts on the poi it currently
			// shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// City comes from the last reverse-geocode result and narrows the forward
					// geocode. The picked name becomes curAddress only when the query finds the
					// place, so the address and the coordinates stay together.
					String cityName = result.result.addressComponent.city;
					String addressName = poi.addr + poi.name;
					pendingAddress = addressName;
					GeocodeQuery query = new GeocodeQuery(addressName, cityName);

					// Asynchronous; the answer arrives in onGeocodeSearched.
					geocoderSearch.getFromLocationNameAsyn(query);

				}
			});
			return convertView;
		}

		class Holder {
			TextView textView;
		}
	}

}
