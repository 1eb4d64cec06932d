/*
 * Lets the user pick a location on an AMap map from a list of nearby points of interest and hands
 * it back to whoever opened the screen. Setup asks LocationUtil for a fix. The reply tagged for
 * this fragment, or any AMapLocation posted on the EventBus, becomes aMapLocation, recentres the
 * map and starts a 1500 m POI search whose pages fill chooseLocationAdapter. Tapping a list item
 * rewrites aMapLocation from that POI; when the map may be dragged, each finished camera move
 * instead searches around the new map centre. The title's right button returns aMapLocation,
 * either through the chat activity's listener or as a LocationInfo event, then finishes the
 * activity.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.adatper.ChooseLocationAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.PoiInfo;
import com.selrador.mobile.module.event.LocationUtilEvent;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.locationutils.LocationUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.acymessage.ReceiveServerCodeMaintianChatActivity;
import com.selrador.mobile.zoo.spdmessage.bean.MessageLocationInfo;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapChooseLocationFragment extends BaseFragment implements LocationSource {
	@Bind(R.id.fragment_map_chouse_location_mapview)
	MapView mapView;
	@Bind(R.id.fragment_map_chouse_location_listview)
	PullableListView locationListView;
	private AMap aMap;
	private ChooseLocationAdapter chooseLocationAdapter;
	private OnLocationChangedListener onLocationChangedListener;
	/**
	 * Timestamp set in initView and compared in receiveLocationData, so only the reply to this
	 * fragment's own LocationUtil request is accepted.
	 */
	private long eventTagLocationUtil;
	/**
	 * Read from the arguments and copied into the posted LocationInfo, so the receiver can tell
	 * which request the result answers.
	 */
	private long eventTagChooseLocation;
	/**
	 * Stays null until a first fix arrives. While it is null, search, confirm and the
	 * llNotShowLocation row show a toast, and list taps do nothing.
	 */
	private AMapLocation aMapLocation;
	@Bind(R.id.view_search_hint_ll_search_hint)
	LinearLayout searchLayout;
	@Bind(R.id.fragment_map_chouse_location_refresh_layout)
	PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Query of the most recent search; initSearch replaces it and load-more advances its page
	 * number.
	 */
	private PoiSearch.Query query;
	private LatLonPoint searchCenter;
	private final int PAGE_SIZE = 20;
	/**
	 * Read by the result listener and showPoi to decide whether a page is appended or replaces the
	 * list. initSearch clears it and onLoadMore sets it.
	 */
	private boolean isLoadMore;
	@Bind(R.id.fragment_map_chouse_location_common_title_view)
	CommonTitleView commonTitleView;
	private boolean isIMChooseLocation;
	@Bind(R.id.fragment_map_chouse_location_ll_not_show_locaion)
	LinearLayout llNotShowLocation;
	@Bind(R.id.fragment_map_chouse_locatio_iv_crook)
	ImageView ivCrook;
	private boolean hintSearch;
	private boolean notShowLocation;
	private boolean limitSearchRange;
	private String cityCode;
	public final static String KEY_MOVE_MAP = "key_move_map";
	public final static String KEY_HINT_SEARCH = "hint_search";
	public final static String KEY_NOT_SHOW_LOCATION = "key_not_show_location";
	public final static String KEY_LIMIT_SEARCH_RANGE = "key_limit_search_range";
	/**
	 * When true, no fix is fed to the location layer, the fixed imgLocationFouse marker stays
	 * visible and searches follow the map centre. When false, the location layer draws the fix.
	 */
	private boolean isCanMoveMap;
	/**
	 * True for one second after a list tap, so the camera move that the tap causes does not start
	 * a new search.
	 */
	private boolean isClickItem;
	@Bind(R.id.fragment_map_chouse_location_iv_locaion_fouse)
	ImageView imgLocationFouse;

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_map_chouse_location;
	}

	@Override
	protected void initUI(Bundle savedInstanceState, View mRootView) {
		// The MapView must receive onCreate before getMap is used in initMapView. The EventBus
		// registration made here is undone in onDestroy.
		mapView.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		Bundle bundle = getBundle();
		// With no arguments, initView never runs, so aMap, the adapter and all listeners stay
		// unset.
		if (bundle != null) {
			// Missing keys fall back to 0 or false.
			eventTagChooseLocation = bundle.getLong("bundle_event_tag");
			isIMChooseLocation = bundle.getBoolean("bundle_is_im_choose_location");
			hintSearch = bundle.getBoolean(KEY_HINT_SEARCH, false);
			notShowLocation = bundle.getBoolean(KEY_NOT_SHOW_LOCATION, false);
			limitSearchRange = bundle.getBoolean(KEY_LIMIT_SEARCH_RANGE, false);
			isCanMoveMap = bundle.getBoolean(KEY_MOVE_MAP, false);
			initView();
		}
	}

	@Override
	protected void initTitle(String title) {
		commonTitleView.setTitleStr(title);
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
		if (mapView != null) {
			this.mapView.onDestroy();
		}
		EventBus.getDefault().unregister(this);
	}


	/**
	 * The listener is kept for showLocation. In fixed-map mode the current aMapLocation is pushed
	 * to it at once.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		if (listener != null) {
			onLocationChangedListener = listener;
			if (!isCanMoveMap) {
				listener.onLocationChanged(aMapLocation);
			}
		}
	}

	@Override
	public void deactivate() {

	}

	private void initView() {
		initMapView();
		// The current timestamp serves as the tag that receiveLocationData matches against.
		eventTagLocationUtil = DateFormatUtils.getTimeStamp();
		LocationUtil.getInstance().obtainAddress((BaseActivity) getActivity(), eventTagLocationUtil);
		chooseLocationAdapter = new ChooseLocationAdapter(getActivity());
		locationListView.setAdapter(chooseLocationAdapter);
		// Both pull gestures start disabled; load-more is switched on by the first successful
		// search result.
		locationListView.setIsCanRefresh(false);
		locationListView.setIsCanLoad(false);
		if (hintSearch) {

			searchLayout.setVisibility(View.GONE);
		} else {
			searchLayout.setVisibility(View.VISIBLE);
		}
		if (notShowLocation) {
			llNotShowLocation.setVisibility(View.GONE);
		} else {
			llNotShowLocation.setVisibility(View.VISIBLE);
		}
		setClickListener();
		setRefreshListener();
	}


	private void initMapView() {
		// Guards against fetching the map and applying its setup twice.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
			if (isCanMoveMap) {
				initCameraChangeListener();
			}
		}
	}

	private void initCameraChangeListener() {
		if (aMap != null) {
			aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition cameraPosition) {

				}


				@Override
				public void onCameraChangeFinish(CameraPosition cameraPosition) {
					LatLng latLng = cameraPosition.target;
					// Nothing is searched before the first fix.
					if (latLng != null && !isClickItem && aMapLocation != null) {
						// The selection is cleared because a new search around the camera target
						// is about to replace the list.
						chooseLocationAdapter.setCheckPosition(-1);
						chooseLocationAdapter.notifyDataSetChanged();

						// ivCrook is only touched when its row is shown.
						if (!notShowLocation) {
							ivCrook.setVisibility(View.INVISIBLE);
						}
						initSearch(latLng.latitude, latLng.longitude);
					}
				}
			});
		}
	}


	private void setUpMap() {
		// Fixed-map mode draws the fix with a custom icon and an invisible accuracy circle (stroke
		// colour 0, fill alpha 0), so the separate centre marker is hidden.
		if (!isCanMoveMap) {
			MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.locaion_fouse));
			myLocationStyle.strokeColor(0);//设置圆形的边框颜色
			myLocationStyle.strokeWidth(1);
			myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
			aMap.setMyLocationStyle(myLocationStyle);
			imgLocationFouse.setVisibility(View.INVISIBLE);
		}
		// Makes this fragment the location source, which AMap calls through activate once the
		// location layer is enabled below.
		aMap.setLocationSource(this);// 设置定位监听
		if (isCanMoveMap) {
			aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		} else {
			aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		}
		aMap.getUiSettings().setZoomControlsEnabled(true);//设置默认展示zoom的控件
		aMap.getUiSettings().setScaleControlsEnabled(true);
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// Zoom 18 is the same level showLocation uses when it recentres.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

	}

	private void setClickListener() {
		locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				isClickItem = true;
				// The flag is reset after 1000 ms, long enough for the camera move started by
				// showLocation below to finish while it is still set.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isClickItem = false;
					}
				}, 1000);
				if (chooseLocationAdapter != null && aMapLocation != null) {
					chooseLocationAdapter.setCheckPosition(position);
					chooseLocationAdapter.notifyDataSetChanged();
					if (ivCrook.getVisibility() == View.VISIBLE) {
						ivCrook.setVisibility(View.INVISIBLE);
					}
					// PoiInfo values overwrite the fields of the shared aMapLocation, so the
					// confirm button returns this POI rather than the original fix.
					PoiInfo poiInfo = chooseLocationAdapter.getItem(position);
					if (poiInfo != null) {
						aMapLocation.setProvince(poiInfo.provinceName);
						aMapLocation.setCity(poiInfo.cityName);
						aMapLocation.setDistrict(poiInfo.adName);
						// The city is skipped when it equals the province. For example, province
						// X, city X, district A, snippet S and title T give the address XAST.
						String address = poiInfo.provinceName;
						if (!address.equals(poiInfo.cityName)) {
							address += poiInfo.cityName;
						}
						address += poiInfo.adName + poiInfo.snippet + poiInfo.title;
						aMapLocation.setAddress(address);
						aMapLocation.setLatitude(poiInfo.latLonPoint.getLatitude());
						aMapLocation.setLongitude(poiInfo.latLonPoint.getLongitude());
						aMapLocation.setAoiName(poiInfo.title);
						// Error code 0 makes the edited object pass the same test
						// receiveLocationData applies to a good fix.
						aMapLocation.setErrorCode(0);
						// showLocation moves the camera. With a movable map this ends in
						// onCameraChangeFinish, which isClickItem keeps from replacing the list.
						showLocation();
					}

				}

			}
		});
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (aMapLocation == null) {
					ToastUtils.showToast(getActivity(), getString(R.string.location_locationing));
				} else {
					Bundle bundle = new Bundle();
					// Coordinates are passed only when the search is to be limited around the
					// current fix; the city code is always sent.
					if (limitSearchRange) {
						bundle.putDouble("bundle_latitude", aMapLocation.getLatitude());
						bundle.putDouble("bundle_longitude", aMapLocation.getLongitude());
					}
					bundle.putSerializable("bundle_city_code", cityCode);
					StartUtils.Go(getActivity(), bundle, 220);
				}

			}

		});

		commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
			@Override
			public void clickLeft(boolean isNoDoubleClick) {
				getActivity().finish();
			}

			@Override
			public void clickRight(boolean isNoDoubleClick) {
				if (aMapLocation == null) {
					ToastUtils.showToast(getActivity(), getString(R.string.location_locationing));
				} else {
					if (isIMChooseLocation) {
						MessageLocationInfo messageLocationInfoIMIM = new MessageLocationInfo();
						messageLocationInfoIMIM.Address = aMapLocation.getAddress();
						messageLocationInfoIMIM.Latitude = String.valueOf(aMapLocation.getLatitude());
						messageLocationInfoIMIM.Longitude = String.valueOf(aMapLocation.getLongitude());
						messageLocationInfoIMIM.aoiName = aMapLocation.getAoiName();
						List<MessageLocationInfo> messageLocationInfoList = new ArrayList<MessageLocationInfo>();
						messageLocationInfoList.add(messageLocationInfoIMIM);
						// The listener is a static field of the chat activity. If it is unset,
						// nothing is delivered, but the activity still finishes below.
						if (ReceiveServerCodeMaintianChatActivity.mISelectListener != null) {
							ReceiveServerCodeMaintianChatActivity.mISelectListener.onSelectCompleted(messageLocationInfoList);
						}
					} else {
						LocationInfo locationInfo = LocationUtil.toLocatonInfo(aMapLocation);
						locationInfo.eventTag = eventTagChooseLocation;
						// ivCrook becomes visible through clickNotShowLocation and is hidden again
						// by a list tap or a camera move. While it shows, the result carries
						// isSuccess 3 instead of the value toLocatonInfo set.
						if (ivCrook.getVisibility() == View.VISIBLE) {
							locationInfo.isSuccess = 3;
						}
						EventBus.getDefault().post(locationInfo);
					}
					getActivity().finish();
				}

			}

			@Override
			public void clickTitle(boolean isNoDoubleClick) {

			}
		});
	}

	@OnClick(R.id.fragment_map_chouse_location_ll_not_show_locaion)
	public void clickNotShowLocation() {
		// Once a fix exists, the row clears the list selection and shows ivCrook, which clickRight
		// then reads.
		if (aMapLocation == null) {
			ToastUtils.showToast(getActivity(), getString(R.string.location_locationing));
		} else {
			chooseLocationAdapter.setCheckPosition(-1);
			chooseLocationAdapter.notifyDataSetChanged();
			ivCrook.setVisibility(View.VISIBLE);
		}
	}

	private void setRefreshListener() {
		pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

			}

			// Load-more asks for the next page of the current query. The bound is centred on
			// the point that started the query, so every page comes from the same area as page 0.
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// query is null until the first search runs, so load-more does nothing before
				// then.
				if (query != null) {
					isLoadMore = true;
					query.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
					// The page number goes 0, 1, 2, and so on. With PAGE_SIZE 20, the first
					// load-more asks for items 21 to 40.
					query.setPageNum(query.getPageNum() + 1);
					PoiSearch poiSearch = new PoiSearch(getContext(), query);
					poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 1500));// 设置周边搜索的中心点以及区域
					poiSearch.setOnPoiSearchListener(new OnPoiSearchListener());
					poiSearch.searchPOIAsyn();
				}

			}
		});
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveLocationData(LocationUtilEvent locationEvent) {
		// Events carrying another tag belong to other requests and are ignored.
		if (locationEvent != null && locationEvent.eventTag == eventTagLocationUtil) {
			LocationInfo locationInfo = locationEvent.locationInfo;
			if (locationInfo.isSuccess == 0) {
				aMapLocation = LocationUtil.toAMapLocation(locationInfo);
				if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
					// The map is only updated and searched after activate has supplied a listener.
					if (onLocationChangedListener != null) {
						cityCode = aMapLocation.getCityCode();
						showLocation();
						initSearch(aMapLocation.getLatitude(), aMapLocation.getLongitude());
					}
				}
			}
		}
	}

	private void initSearch(double latitude, double longitude) {
		isLoadMore = false;
		// Every new search restarts at page 0 and replaces query, so later load-more calls
		// continue from this search.
		int currentPage = 0;
		// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
		query = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|道路附属设施|地名地址信息|公共设施");

		query.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页
		PoiSearch poiSearch = new PoiSearch(getContext(), query);
		// The center is saved so that onLoadMore can use the same bound.
		searchCenter = new LatLonPoint(latitude, longitude);
		poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 1500));// 设置周边搜索的中心点以及区域
		poiSearch.setOnPoiSearchListener(new OnPoiSearchListener());
		poiSearch.searchPOIAsyn();
	}

	public class OnPoiSearchListener implements PoiSearch.OnPoiSearchListener {
		@Override
		public void onPoiSearched(PoiResult poiResult, int resultCode) {
			// Result code 1000 takes this branch and enables load-more. Any other code ends
			// loading with state -1.
			if (resultCode == 1000) {
				locationListView.setIsCanLoad(true);
				if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
					List<PoiItem> poiItems = poiResult.getPois();
					// An empty page ends loading with a toast during load-more. After a fresh
					// search it leaves the previous list on screen unchanged.
					if (poiItems.size() < 1) {
						if (isLoadMore) {
							RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
							ToastUtils.showToast(getActivity(), getString(R.string.toast_no_more_data));
						}
					} else {
						List<PoiInfo> list = new ArrayList<PoiInfo>();
						for (PoiItem PoiItem : poiItems) {
							String provinceName = PoiItem.getProvinceName();
							String cityName = PoiItem.getCityName();
							String cityCode = PoiItem.getCityCode();
							String adName = PoiItem.getAdName();
							String snippet = PoiItem.getSnippet();
							String title = PoiItem.getTitle();
							LatLonPoint latLonPoint = PoiItem.getLatLonPoint();
							// This address leaves out the province; PoiInfo still keeps the
							// province separately for the list-tap handler.
							String address = cityName + adName + snippet;
							PoiInfo poiInfo = new PoiInfo(provinceName, cityName, cityCode, adName, snippet, title, address, latLonPoint);
							list.add(poiInfo);
						}
						showPoi(list);
					}
				}
			} else {
				RefreshLayoutUtils.loadEnd(pullToRefreshLayout, -1);
			}


		}

		@Override
		public void onPoiItemSearched(PoiItem poiItem, int i) {

		}
	}

	private void showPoi(List<PoiInfo> poiInfoList) {
		// Load-more pages are appended and the loading state is ended. A fresh search replaces the
		// list and clears the selection.
		if (isLoadMore) {
			chooseLocationAdapter.addData(poiInfoList);
			chooseLocationAdapter.notifyDataSetChanged();
			RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
		} else {
			chooseLocationAdapter.setData(poiInfoList);
			chooseLocationAdapter.setCheckPosition(-1);
			chooseLocationAdapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveSearchLocation(AMapLocation aMapLocation) {
		this.aMapLocation = aMapLocation;
		cityCode = aMapLocation.getCityCode();
		showLocation();
		initSearch(aMapLocation.getLatitude(), aMapLocation.getLongitude());
	}

	private void showLocation() {
		if (!isCanMoveMap) {
			// Only fixed-map mode feeds the location layer; in movable mode the centre marker
			// shows the spot.
			onLocationChangedListener.onLocationChanged(aMapLocation);
		}
		LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
		// Moving the camera here also triggers onCameraChangeFinish when that listener is
		// installed.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
	}

}
