/*
 * Shows a map in one of four modes chosen by the TRACK_TYPE extra: 1 follows the device's own
 * position and can return it as the result, 3 shows one passed-in point with its address, 4 loads
 * a user's track dates and then the points of a chosen date, and 5 shows several people's points
 * with a tappable name strip. Every mode draws inside locationSource.activate, which the map calls
 * after initMap registers it. The data a mode needs (mLocation, mLocateData, mInfo or mInfoList)
 * must therefore be set before initMap runs. GPS fixes and network replies arrive on the two
 * Handlers, which store results in fields and then call initMap.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.selrador.mobile.bean.LocateData;
import com.selrador.mobile.bean.LocationInfo;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.GpsService;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class TrackActivity extends BaseActivity {
	/**
	 * The map view must be passed each activity lifecycle call (create, resume, pause, destroy,
	 * save state), as the overrides below do.
	 */
	MapView mMapView = null;
	AMap mMap;
	AMapLocation mLocation;
	int curPager = 1;
	LocateData mLocateData;
	/**
	 * View id of the highlighted date button, or -1 before any date is chosen; ids equal positions
	 * in mTrackDate.Items.
	 */
	int cur_date = -1;
	int mType;
	HttpParse.TrackDate mTrackDate;
	/**
	 * Points of the selected date, filled by the NET_GPS reply; created on first use and reused
	 * across dates.
	 */
	HttpParse.GpsInfo mInfo;
	int mUserSign;
	/**
	 * Mode 5 markers in the same order as mInfoList, so a list item's id indexes both.
	 */
	ArrayList<Marker> mMarkArray;
	private String title;
	
	T_OUSI mUser;
	/**
	 * Set once initMap has run; the GPS handler uses it so later fixes do not register the
	 * location source again.
	 */
	boolean mIsinit = false;
	
	ArrayList<T_OGPS> mInfoList;
	/**
	 * The what codes tell mHandler which request a reply belongs to.
	 */
	final int NET_DATE = 100;
	final int NET_GPS = 101;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track);
		mMapView = (MapView)findViewById(R.id.mapview);
		mMapView.onCreate(savedInstanceState);
		mMap = mMapView.getMap();
		TextView addrText = (TextView)findViewById(R.id.track_addressbar);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		mType = intent.getIntExtra("TRACK_TYPE", 0);
		if(mType == 1) { // 手机定位
			// 定位当前点
			GpsService.requestGps(gpsHandler);
		} else if(mType == 3) { //传入点
			// Mode 3 draws at once because the point is already in the intent; the confirm button
			// is hidden because there is nothing to pick.
			mLocateData = (LocateData)intent.getSerializableExtra("TRACK_DATA");
			addrText.setVisibility(View.VISIBLE);
			addrText.setText(mLocateData.addring);
			findViewById(R.id.track_ok).setVisibility(View.GONE);
			initMap();
		} else if(mType == 4) { // 用户轨迹的日期列表
			((HorizontalScrollView)findViewById(R.id.track_scrollview)).setVisibility(View.VISIBLE);
			mUserSign = intent.getIntExtra("USER_SIGN", 0);
			// Mode 4 waits for the date list; the map is set up only after the points of a date
			// arrive.
			HttpClient.HttpType(mHandler, NET_DATE, ReqParam.userGpsDateGroup, String.valueOf(mUserSign), String.valueOf(curPager));
		} else if(mType == 5) { // 显示多个点
			((HorizontalScrollView)findViewById(R.id.track_scrollview_list)).setVisibility(View.VISIBLE);
			mInfoList = intent.getParcelableArrayListExtra("TRACK_LIST");
			LayoutParams ps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			ps.weight = 1;
			ps.gravity = Gravity.CENTER;
			LinearLayout layout = (LinearLayout)findViewById(R.id.track_layout_list);
			LayoutInflater inflater = getLayoutInflater();
			int index = 0;
			for(T_OGPS info : mInfoList) {
				LinearLayout item = (LinearLayout)inflater.inflate(R.layout.track_list_item, null);
				T_OUSI userInfo = CommonQuery.queryUserByUserSign(info.UserSign);
				ImageView imageView = (ImageView)item.findViewById(R.id.track_imgae);
				UserImage.getUserImage(imageView, info.UserSign);
				TextView tv = (TextView)item.findViewById(R.id.track_name);
				tv.setText(userInfo.UserName);
				item.setOnClickListener(onClickListener);
				// The item id is its position in mInfoList, which onClickListener uses to find the
				// point and its marker.
				item.setId(index++);
				layout.addView(item,ps);
			}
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
		// Stops GPS updates to gpsHandler in every mode, including modes that never requested
		// them.
		GpsService.requestStop(gpsHandler);
		mMapView.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
	
	
	/**
	 * Approximates the ground distance in metres between two points given in degrees by treating
	 * the small area as flat. The longitude difference is scaled by the cosine of the mean
	 * latitude, both differences become arc lengths on a sphere of radius R, and the result is
	 * their hypotenuse. Example: a latitude change of 0.001 degrees at equal longitude gives 0.001
	 * × π × 6371229 / 180 ≈ 111.2 m.
	 */
	public static double getDistance(double longt1, double lat1, double longt2,  
			double lat2) {  
				double PI = 3.14159265358979323; // 圆周率  
				double R = 6371229; // 地球的半径  
				double x, y, distance;  
				x = (longt2 - longt1) * PI * R * Math.cos(((lat1 + lat2) / 2) * PI / 180) / 180;  
				y = (lat2 - lat1) * PI * R / 180;  
				distance = Math.hypot(x, y);  
				return distance;  
	}	
	
	void initMap() {
		mMap.setLocationSource(locationSource);
		// Enabling the my-location layer makes the map call locationSource.activate, where each
		// mode draws its content.
		mMap.setMyLocationEnabled(true);
		mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		mIsinit = true;
	}
	
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.track_back) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (id == R.id.track_ok) {
			// mLocation stays null until the first GPS fix reaches gpsHandler, so confirming too
			// early only shows a toast.
			if (mLocation != null) {
				Intent intent = new Intent();
				LocationInfo info = new LocationInfo();
				info.Address = mLocation.getAddress();
				info.Latitude = String.valueOf(mLocation.getLatitude());
				info.Longitude = String.valueOf(mLocation.getLongitude());
				intent.putExtra("LOCATION", info);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				UtilTool.toastShow(this, getString(R.string.signin_locate_fail));
			}
		}
	}

	LocationSource locationSource = new LocationSource() {
		@Override
		public void activate(OnLocationChangedListener listener) {
			if(listener != null) {
				if(mType == 1) {
					listener.onLocationChanged(mLocation);
				} else if(mType == 3) {
					// Wraps the passed-in point in a location object so the map's my-location
					// layer shows it with the given accuracy.
					AMapLocation tracklocation = new AMapLocation("dummyprovider");
					tracklocation.setAccuracy(mLocateData.accuracy);
					tracklocation.setLatitude(mLocateData.latitude);
					tracklocation.setLongitude(mLocateData.longitude);
					listener.onLocationChanged(tracklocation);
				} else if(mType == 4) {
					// Removes the previous date's line and markers before drawing the newly
					// selected date.
					mMap.clear();
					if(mInfo.Items.size() != 0) {
						ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
						MarkerOptions opt;
						PolylineOptions line = new PolylineOptions().width(4).geodesic(true).color(Color.RED);
						T_OGPS gps_pre = null;
						for (int i = 0; i < mInfo.Items.size(); i++) { 
							float hue = BitmapDescriptorFactory.HUE_BLUE; 
							 T_OGPS gps = mInfo.Items.get(i); 
							 
							 
							 // Point 0 is always drawn. The inner test passes only from i = 2 on,
							 // so point 1 is drawn too. After that, a point is skipped when it
							 // lies under 150 m from the last drawn point, and gps_pre is first
							 // seeded from point 1. Example: if point 2 lies 80 m from point 1 and
							 // point 3 lies 200 m from point 1, then points 1 and 3 are drawn and
							 // 3 becomes the new reference.
							 if(i > 0)
							{
								if((i-1) < mInfo.Items.size() && (i-1) > 0)
								{
									if(gps_pre == null)
									{
										gps_pre = mInfo.Items.get(i-1);
									}
								  double distance = getDistance(gps.Lng,gps.Lat,gps_pre.Lng, gps_pre.Lat);
								  int getInterval = Company.getInstance().Interval;//获取每几分钟定位一次
								  // 与上一个显示点相距不足150米的点不显示
								  if(Math.abs(distance) < 150.0)
								 {
									 continue;
								 }
								 else
								 {
									 gps_pre = mInfo.Items.get(i);
								 }
								}
							}
							 
							 // Skipped points are left out of both the line and the markers, so
							 // the line joins only drawn points.
							 line.add(new LatLng(gps.Lat,gps.Lng));
							 // The first point is green, the last red and all others blue; if the
							 // last point is skipped for being too close, no red marker appears.
							 if (i == mInfo.Items.size() - 1 ) // 最后 
							 { 
								 hue = BitmapDescriptorFactory. HUE_RED; 
							 }
							 else if(i == 0)
							 {
								 hue = BitmapDescriptorFactory.HUE_GREEN; 
							 } 
							 // The snippet keeps the index in the full list, so gaps in the
							 // numbering show where points were skipped.
							 opt = new MarkerOptions().position(new LatLng(gps.Lat, gps.Lng)).snippet( i+":"+gps.Address).icon(BitmapDescriptorFactory. defaultMarker(hue)) ;
							 markerOptionlst.add(opt); 
							}
						mMap.addPolyline(line);
						mMap.addMarkers(markerOptionlst, true);
					} else {
						// With no points the camera centres on mLocation instead, and only a GPS
						// fix sets that field.
						CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
						mMap.animateCamera(cameraUpdate);
						Toast.makeText(TrackActivity.this, R.string.track_without_track_thisday, Toast.LENGTH_SHORT).show();
					}
				} else if(mType == 5) {
					ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
					MarkerOptions opt;
					for(T_OGPS info : mInfoList) {
						T_OUSI users = CommonQuery.queryUserByUserSign(info.UserSign);
						// Each marker's title is the user name looked up locally by UserSign.
						opt = new MarkerOptions().position(new LatLng(info.Lat, info.Lng)).title(users.UserName)
								.snippet(info.Address).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
						markerOptionlst.add(opt);
					}
					mMarkArray = mMap.addMarkers(markerOptionlst, true);
				}
			}
		}

		@Override
		public void deactivate() {
			
		}
	};

	void setFocus(int id) {
		if(cur_date != -1) {
			((TextView)findViewById(cur_date)).setBackgroundResource(R.drawable.track_date_bg);
		}
		((TextView)findViewById(id)).setBackgroundResource(R.drawable.track_date_sele_bg);
		cur_date = id;
	}
	
	/**
	 * id is both the date button's view id and the index into mTrackDate.Items; the reply comes
	 * back to mHandler as NET_GPS.
	 */
	void getGpsInfo(int id) {
		setFocus(id);
		String date = mTrackDate.Items.get(id);
		HttpClient.HttpType(mHandler, NET_GPS, ReqParam.userLocus, String.valueOf(mUserSign), date);
	}
	
	/**
	 * Shared by the mode 4 date buttons and the mode 5 person items; both use view ids equal to
	 * list positions.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(mType == 4) {
				getGpsInfo(id);
			} else if(mType == 5) {
				T_OGPS info = mInfoList.get(id);
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(info.Lat, info.Lng),18);
				mMap.animateCamera(cameraUpdate);
				// mMarkArray is filled when activate draws mode 5, which initMap in onCreate sets
				// off.
				mMarkArray.get(id).showInfoWindow();
			}
		}
	};
	
	
	Handler gpsHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			// Every fix is stored, but only mode 1 updates the screen with it.
			mLocation = (AMapLocation) msg.obj;
			if(mType == 1) {
				TextView addrText = (TextView)findViewById(R.id.track_addressbar);
				addrText.setVisibility(View.VISIBLE);
				addrText.setText(mLocation.getAddress());
				TextView text = (TextView)findViewById(R.id.track_title);
				text.setText(R.string.track_curloc);
				if(!TextUtils.isEmpty(title)) {
					text.setText(title);
				}
				// The first fix registers the location source; later fixes re-enable the layer so
				// activate gives the map the new mLocation.
				if(!mIsinit) {
					initMap();
				} else {
					mMap.setMyLocationEnabled(true);
				}
			}
		};
	};
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == NET_DATE) {
				// One text button per date is added to the strip, and then the first date's points
				// are loaded straight away.
				mTrackDate = (HttpParse.TrackDate)msg.obj;
				LayoutParams ps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				LinearLayout layout = (LinearLayout)findViewById(R.id.track_layout);
				if(mTrackDate != null && mTrackDate.ErrorCode >= 0 && mTrackDate.Items.size() > 0) {
					int index = 0;
					for(String date : mTrackDate.Items) {
						TextView tv = new TextView(TrackActivity.this);
						tv.setText(date.substring(5));
						tv.setTextColor(Color.BLACK);
						tv.setBackgroundResource(R.drawable.track_date_bg);
						tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.track_date_line, 0);
						tv.setGravity(Gravity.CENTER);
						tv.setOnClickListener(onClickListener);
						tv.setId(index++);
						layout.addView(tv,ps);
					}
					getGpsInfo(0);
				}
			} else if(msg.what == NET_GPS) {
				if(mInfo == null) {
					mInfo = new HttpParse.GpsInfo();
				}
				// An empty or missing list returns early, so the previous date's drawing stays on
				// the map.
				mInfo.Items = (List<T_OGPS>)msg.obj;
				if(mInfo.Items == null || mInfo.Items.size() <= 0) {
					return;
				}
				// Running initMap again makes the map call activate, which redraws with the new
				// points.
				initMap();
			}
		}
	};
}
