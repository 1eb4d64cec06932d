/*
 * Lets the user pick a nearby place and returns it to the caller over EventBus. When a bundle is
 * present, initUI reads the caller's event tag and an optional existing LocationInfo, requests the
 * device location under a fresh timestamp tag, and registers for events. receiveLocationData takes
 * the matching successful location and starts an asynchronous AMap POI search around it.
 * OnPoiSearchListener converts the results to PoiInfo, and showPoi lists them. A tap or the right
 * title button then posts a LocationInfo carrying the caller's tag and finishes the activity, and
 * reset unregisters from EventBus.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quadatra.widget.searchview.SearchView;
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
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLocationFragment extends BaseFragment{
    @Bind(R.id.fragment_oa_chouse_location_commonTitleView)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_oa_chouse_location_searchView)
    SearchView searchView;
    @Bind(R.id.fragment_oa_chouse_location_listView)
    ListView listView;
    /**
     * Holds the listed PoiInfo items and the checked row, where -1 means no row is selected.
     */
    private ChooseLocationAdapter chooseLocationAdapter;//适配器
    /**
     * Whether this is null decides the right button's text and action, and whether a tap returns
     * at once. When it is set, its aoiName also picks the row that is preselected.
     */
    private LocationInfo locationInfo;//用于判断是详情还是编辑
    /**
     * Tag for this fragment's own location request, so location events sent for other requests are
     * ignored.
     */
    private long eventTagLocationUtil;//定位Eventbus回调区分
    /**
     * Copied into every LocationInfo this fragment posts, so the caller can tell which replies
     * belong to it.
     */
    private long eventTagChooseLocation;//传递过来的eventbus区分

    @Override
    protected Fragment getFragment() {
        return this;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_chouse_location;
    }
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Without a bundle nothing runs: there is no location request, no EventBus registration
        // and no list listeners.
        if (getBundle()!=null){
            eventTagChooseLocation = getBundle().getLong("bundle_event_tag");
            locationInfo= (LocationInfo) getBundle().getSerializable("bundle_location_info");
            // The tag is created before the request so the callback can be matched against it.
            eventTagLocationUtil= DateFormatUtils.getTimeStamp();
            LocationUtil.getInstance().obtainAddress((BaseActivity) getActivity(),eventTagLocationUtil);
            EventBus.getDefault().register(this);
            initView();
        }
    }
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
    private void initView() {
        // With no existing location the right button submits the checked row. Otherwise it is
        // labelled delete.
        if (locationInfo==null){
            //设当前为发起编辑
            commonTitleView.setRightTextStr(getString(R.string.submit));
        }else {
            commonTitleView.setRightTextStr(getString(R.string.delete));
        }
        chooseLocationAdapter=new ChooseLocationAdapter(getActivity());
        listView.setAdapter(chooseLocationAdapter);
        setClickListener();
    }
    private void setClickListener() {
        //点选
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Redrawing shows the new check mark. With an existing location the tap returns
                // the place at once, and otherwise the submit button must confirm it.
                chooseLocationAdapter.setCheckPosition(i);
                chooseLocationAdapter.notifyDataSetChanged();
                if (locationInfo!=null){
                    returnLocationInfo(i);//设为当前则此处时点选则当前定位改为i位置
                }
            }
        });
        //标题栏按钮
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isDouble) {
                if (locationInfo==null){
                    // A position of -1 means nothing is checked yet, so a toast is shown instead
                    // of returning.
                    if (chooseLocationAdapter.getCheckedPosition()==-1){
                        ToastUtils.showToast(getActivity(),getString(R.string.location_please_chouse_location));
                    }else {
                        returnLocationInfo(chooseLocationAdapter.getCheckedPosition());
                    }
                }else {
                    // Posts a LocationInfo built only from the value 3 and the caller's tag, with
                    // no place data, then closes the screen.
                    EventBus.getDefault().post(new LocationInfo(3,eventTagChooseLocation));
                    getActivity().finish();
                }
            }
            @Override
            public void clickTitle(boolean isDouble) {
            }
        });
    }
    /**
     * Builds the full address as province, then the city only when it differs from the province,
     * then district, street snippet and title. For example, province A, city A, district B, street
     * C and title D give "ABCD"; with city X the result is "AXBCD".
     */
    private void returnLocationInfo(int choosePosition){
        PoiInfo poiInfo=chooseLocationAdapter.getItem(choosePosition);
        String province=poiInfo.provinceName;
        if (!province.equals(poiInfo.cityName)){
            province=province+poiInfo.cityName;
        }
        province=province+poiInfo.adName+poiInfo.snippet+poiInfo.title;
        // The posted object carries the split address parts, the joined address, the coordinates
        // and the title, with a leading flag of 0.
        LocationInfo locationInfo=new LocationInfo(0,poiInfo.provinceName,poiInfo.cityName,
                poiInfo.adName,province,poiInfo.latLonPoint.getLatitude(),poiInfo.latLonPoint.getLongitude(),poiInfo.title,eventTagChooseLocation);
        EventBus.getDefault().post(locationInfo);
        getActivity().finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//定位回调
    public void receiveLocationData(LocationUtilEvent locationUtilEvent){
        // Events that are null or carry another request's tag are dropped.
        if (locationUtilEvent==null)return;
        if (locationUtilEvent.eventTag==eventTagLocationUtil){
            LocationInfo locationInfo = locationUtilEvent.locationInfo;
            // The search starts only when the event reports success and the converted AMapLocation
            // exists with error code 0. Otherwise the list stays empty.
            if(locationInfo.isSuccess==0){//定位成功后，开始搜索当前附近1000米
                AMapLocation mapLocation=LocationUtil.toAMapLocation(locationInfo);
                if(mapLocation!=null&&mapLocation.getErrorCode()==0){
                    initSearch(mapLocation.getLatitude(),mapLocation.getLongitude());
                }
            }
        }
    }
    /**
     * Requests the first page of Map.KEY_PAGE_SIZE results (20) for a fixed category string,
     * within a 1000 m radius of the given point. Results arrive later through OnPoiSearchListener.
     */
    private void initSearch(double latitude, double longitude) {
        //初始化输入信息
        PoiSearch.Query query=new PoiSearch.Query("","商务住宅");
        //设置每页数据个数
        query.setPageSize(Map.KEY_PAGE_SIZE);
        //设置第一页
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(getContext(), query);
        //设置搜索中心点以及半径
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude,longitude), 1000));
        //设置回调数据
        poiSearch.setOnPoiSearchListener(new OnPoiSearchListener());
        //开始搜索
        poiSearch.searchPOIAsyn();
    }
    public class OnPoiSearchListener implements PoiSearch.OnPoiSearchListener{
        @Override
        public void onPoiSearched(PoiResult poiResult, int resultCode) {
            // Results are used only for code 1000 with a non-null result and query. Any other
            // outcome leaves the list as it was.
            if(resultCode == 1000) {
                if(poiResult != null && poiResult.getQuery() != null) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    // An empty result set also leaves the current list untouched.
                    if(poiItems.size() >= 1) {
                        List<PoiInfo> pois=new ArrayList<>();
                        for (PoiItem poiItem:poiItems) {
                            String provinceName=   poiItem.getProvinceName();//省份
                            String cityName=   poiItem.getCityName(); //城市
                            String cityCode=   poiItem.getCityCode();//城市编码
                            String adName    =   poiItem.getAdName();//区
                            String snippet   =   poiItem.getSnippet();//街道
                            String title    =   poiItem.getTitle();     //名称
                            LatLonPoint latLonPoint =   poiItem.getLatLonPoint();
                            // Joins city, district and street into a combined string stored with
                            // each PoiInfo.
                            String adCs=cityName+adName+snippet;
                            PoiInfo poiInfo=new PoiInfo(provinceName,cityName,cityCode,adName,snippet,title,adCs,latLonPoint);
                            pois.add(poiInfo);
                        }
                        showPoi(pois);
                    }
                }
            }
        }
        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    }
    //展示附近位置
    private void showPoi(List<PoiInfo> pois){
        // The check is reset to -1 before preselection, so a row index left over from an earlier
        // list cannot mark the wrong place.
        chooseLocationAdapter.setData(pois);
        chooseLocationAdapter.setCheckPosition(-1);
        chooseLocationAdapter.notifyDataSetChanged();
        if (locationInfo!=null){//需要默认选中当前已经有的位Address位置
            for (int i = 0; i < pois.size(); i++) {
                // The first row whose title equals the existing aoiName is checked. If none match,
                // nothing stays selected.
                if (locationInfo.aoiName.equals(pois.get(i).title)){
                    chooseLocationAdapter.setCheckPosition(i);
                    chooseLocationAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
