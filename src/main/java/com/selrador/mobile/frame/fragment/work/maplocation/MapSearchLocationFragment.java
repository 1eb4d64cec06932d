/*
 * Lets the user type a keyword, searches nearby places through the AMap POI search, lists them
 * page by page, and returns the chosen place as an AMapLocation. initUI reads the starting
 * coordinates and city code from the bundle and wires the listeners. Each non-empty text change
 * calls initSearch, which builds a new query and shows a searching tip, and pulling up the list
 * asks onLoadMore for the next page of that query. Both paths report to OnPoiSearchListener, which
 * drops stale replies, converts PoiItems to PoiInfo and hands them to showPoi, where isLoadMore
 * decides between appending and replacing. Tapping a row posts the location on EventBus and closes
 * the activity.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quadatra.widget.searchview.SearchInputView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.ChooseLocationAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.PoiInfo;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;

public class MapSearchLocationFragment extends BaseFragment {

    @Bind(R.id.fragment_map_search_location_search_input_view)
    SearchInputView searchInputView;

    @Bind(R.id.fragment_map_search_location_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.fragment_map_search_location_listview)
    PullableListView locationListView;

    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llTipContainer;

    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvTipText;

    /**
     * Created in initUI only when a bundle is present, so it stays null otherwise, which
     * onLoadMore checks for.
     */
    private ChooseLocationAdapter chooseLocationAdapter;

    /**
     * The current search. A non-empty text change replaces it and onLoadMore advances its page.
     * Replies are compared against it, so it decides which reply counts as current.
     */
    private PoiSearch.Query query;

    private double latitude;
    private double longitude;
    private String cityCode;

    /**
     * Rows per page, so page 0 holds the first 20 results and each load-more asks for the next 20.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Set by onLoadMore before a next-page request, and cleared by initSearch and by showPoi after
     * an append.
     */
    private boolean isLoadMore;

    /**
     * One object is reused for every pick, and its fields are overwritten before each post.
     */
    private AMapLocation aMapLocation = new AMapLocation("dummyprovider");

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_map_search_location;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle bundle = getBundle();
        // Without a bundle the method stops before the adapter and listeners are set, so the
        // search box and list do nothing.
        if (bundle == null) {
            return;
        }
        // Missing coordinates read as 0, which later makes the searches run without a circular
        // bound.
        latitude = bundle.getDouble("bundle_latitude", 0);
        longitude = bundle.getDouble("bundle_longitude", 0);
        cityCode = bundle.getString("bundle_city_code");
        chooseLocationAdapter = new ChooseLocationAdapter(getActivity());
        locationListView.setAdapter(chooseLocationAdapter);
        // Only loading more is enabled; pull-to-refresh is off, which matches the empty onRefresh.
        locationListView.setIsCanLoad(true);
        locationListView.setIsCanRefresh(false);
        searchInputView.setHintText(getString(R.string.search));
        setClickListener();
        setRefreshListener();
    }

    private void setClickListener() {
        searchInputView.setSearchListener(new SearchInputView.onSearchListener() {
            @Override
            public void onTextChanged(String key) {
                // Cleared text empties the list that getData returns instead of searching, and the
                // size check skips a redraw when nothing is shown.
                if (TextUtils.isEmpty(key)) {
                    List<PoiInfo> list = chooseLocationAdapter.getData();
                    if (list != null && list.size() > 0) {
                        list.clear();
                        chooseLocationAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                initSearch(key);
                chooseLocationAdapter.setKey(key);
            }

            @Override
            public void onClickCancel() {
                getActivity().finish();
            }
        });
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseLocationAdapter.setCheckPosition(position);
                chooseLocationAdapter.notifyDataSetChanged();
                PoiInfo poiInfo = chooseLocationAdapter.getItem(position);
                aMapLocation.setProvince(poiInfo.provinceName);
                aMapLocation.setCity(poiInfo.cityName);
                aMapLocation.setCityCode(poiInfo.cityCode);
                aMapLocation.setDistrict(poiInfo.adName);
                // detailedAddress already joins city, district and snippet. So province "A", city
                // "B", district "C" and snippet "D" give the address "ABCD", with no separators.
                aMapLocation.setAddress(poiInfo.provinceName + poiInfo.detailedAddress);
                aMapLocation.setLatitude(poiInfo.latLonPoint.getLatitude());
                aMapLocation.setLongitude(poiInfo.latLonPoint.getLongitude());
                aMapLocation.setAoiName(poiInfo.title);
                // Subscribers receive the shared aMapLocation instance, and the activity closes
                // right after posting.
                EventBus.getDefault().post(aMapLocation);
                getActivity().finish();
            }
        });
    }

    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (chooseLocationAdapter == null) {
                    return;
                }
                List<PoiInfo> list = chooseLocationAdapter.getData();
                // With nothing listed there is no result to continue, so the footer is closed and
                // a "no more data" toast is shown.
                if (list == null || list.size() < 1) {
                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                    return;
                }
                isLoadMore = true;
                query.setPageSize(PAGE_SIZE);
                // Changes the current query in place: after page 0, the first load-more asks for
                // page 1 and the next for page 2. A reply is accepted only while its query still
                // equals this one.
                query.setPageNum(query.getPageNum() + 1);
                PoiSearch poiSearch = new PoiSearch(getContext(), query);
                // Later pages pass 1000 as the bound radius, while initSearch passes 1500 for page
                // 0.
                if (latitude != 0) {
                    poiSearch.setBound(new PoiSearch.SearchBound(
                            new LatLonPoint(latitude, longitude), 1000));
                }
                poiSearch.setOnPoiSearchListener(new OnPoiSearchListener());
                poiSearch.searchPOIAsyn();
            }
        });

    }

    private void initSearch(String key) {
        isLoadMore = false;
        int pageNum = 0;
        // The type argument is a pipe-separated list of category names, and the bundle's cityCode
        // is passed as the city. pageNum starts at 0 for every new key.
        query = new PoiSearch.Query(key, "汽车服务|汽车销售|汽车维修|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|道路附属设施|地名地址信息|公共设施", cityCode);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(getContext(), query);
        if (latitude != 0) {
            poiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(latitude, longitude), 1500));
        }
        poiSearch.setOnPoiSearchListener(new OnPoiSearchListener());
        poiSearch.searchPOIAsyn();

        // The tip stays visible until a reply with results hides it.
        llTipContainer.setVisibility(View.VISIBLE);
        tvTipText.setText(getString(R.string.location_searching));
    }

    private void showPoi(List<PoiInfo> list) {
        // A load-more reply is appended and closes the loading footer, while a first-page reply
        // replaces all rows, so a new key discards earlier pages.
        if (isLoadMore) {
            chooseLocationAdapter.addData(list);
            chooseLocationAdapter.notifyDataSetChanged();
            RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
            isLoadMore = false;
        } else {
            chooseLocationAdapter.setData(list);
            chooseLocationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Not static, so it reads and writes the fragment's query, isLoadMore and views. Each request
     * gets a fresh instance.
     */
    public class OnPoiSearchListener implements PoiSearch.OnPoiSearchListener {

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // A reply that comes after the page has closed finds its views unbound.
            if (isDestroy) return;
            if (rCode == 1000) {
                // Returning here leaves the searching tip on screen; an answer to a query that is no
                // longer the current one (older text, or a page of the search typed over) is dropped.
                if (result == null || result.getQuery() == null || !result.getQuery().equals(query)) {
                    return;
                }
                List<PoiItem> poiItems = result.getPois();
                // An empty first page swaps the list for a "no data" tip, while an empty later
                // page keeps the list and only reports the end.
                if (poiItems == null || poiItems.size() < 1) {
                    //没有更多
                    if (isLoadMore) {
                        RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                        ToastUtils.showToast(getActivity(), "没有更多数据了");
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        llTipContainer.setVisibility(View.VISIBLE);
                        tvTipText.setText(getString(R.string.location_no_data));
                    }
                } else {
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    llTipContainer.setVisibility(View.GONE);
                }
                // The list is built and passed on even when empty. An empty first page therefore
                // sets an empty adapter, and an empty later page closes the footer again in
                // showPoi.
                List<PoiInfo> list = new ArrayList<>();
                if (poiItems != null) {
                    for (PoiItem poi : poiItems) {
                        String provinceName = poi.getProvinceName();
                        String cityName = poi.getCityName();
                        String adName = poi.getAdName();
                        String snippet = poi.getSnippet();
                        String title = poi.getTitle();
                        LatLonPoint latLonPoint = poi.getLatLonPoint();
                        String detailedAddress = cityName + adName + snippet;
                        PoiInfo poiInfo = new PoiInfo(provinceName, cityName, poi.getCityCode(), adName,
                                snippet, title, detailedAddress, latLonPoint);
                        list.add(poiInfo);
                    }
                }
                showPoi(list);
            } else {
                // Any other code only ends loading with state -1 and leaves the list and tip as
                // they are.
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, -1);
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rCode) {

        }
    }
}
