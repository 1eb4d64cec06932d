/*
 * Runs one location request at a time and publishes its result through EventBus. obtainAddress
 * stores the activity and a caller tag in static fields, registers this singleton as the
 * activity's permission listener and asks for a permission check. A grant starts a one-shot AMap
 * location. A refusal posts a result with no location at once. The listener either builds an
 * address or shows the error dialog, then sendLocationMessage stops the client and posts a
 * LocationUtilEvent. Because all state is static, a second obtainAddress before the first result
 * arrives overwrites the activity and tag used by the pending one.
 */
package com.selrador.mobile.utiltools.locationutils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.event.LocationUtilEvent;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class LocationUtil implements BaseActivity.OnPermissionListener {
    private static LocationUtil locationUtil;
    /**
     * Activity from the latest obtainAddress call; the error dialog and the refusal toast use it.
     */
    private static BaseActivity context;
    private static AMapLocationClient mLocationClient = null;
    private static AMapLocationClientOption mLocationOption = null;
    /**
     * Echoed back in every posted event, so subscribers can match a result to the request that
     * asked for it.
     */
    private static long eventTag;
    /**
     * Sent with the event so subscribers can tell a refused permission from a failed fix.
     */
    private static boolean isHavePermission;
    /**
     * A null location is ignored entirely, so in that case no event is posted and the client is
     * not stopped.
     */
    public static AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    LogUtils.I("dragon", " Latitude = " + aMapLocation.getLatitude());//纬度
                    LogUtils.I("dragon", " Longitude = " + aMapLocation.getLongitude());//经度
                    LogUtils.I("dragon", " Accuracy = " + aMapLocation.getAccuracy());//获取精度信息
                    LogUtils.I("dragon", " Country = " + aMapLocation.getCountry());//国家信息
                    LogUtils.I("dragon", " Province = " + aMapLocation.getProvince());//省信息
                    LogUtils.I("dragon", " City = " + aMapLocation.getCity());//城市信息
                    LogUtils.I("dragon", " District = " + aMapLocation.getDistrict());//城区信息
                    LogUtils.I("dragon", " Street = " + aMapLocation.getStreet());//街道信息
                    LogUtils.I("dragon", " StreetNum = " + aMapLocation.getStreetNum());//街道门牌号信息
                    LogUtils.I("dragon", " AdCode = " + aMapLocation.getAdCode());//地区编码
                    LogUtils.I("dragon", " AoiName = " + aMapLocation.getAoiName());//获取当前定位点的AOI信息
                    // Replaces the SDK address with a concatenation without separators: province,
                    // then city only if it differs from province, then district, street, street
                    // number and AOI name. For example, province "P", city "P" and district "D"
                    // give "PD…", not "PPD…".
                    String province = aMapLocation.getProvince();
                    if (!province.equals(aMapLocation.getCity())) {
                        province += aMapLocation.getCity();
                    }
                    province += aMapLocation.getDistrict()
                            + aMapLocation.getStreet()
                            + aMapLocation.getStreetNum()
                            + aMapLocation.getAoiName();
                    aMapLocation.setAddress(province);
                    LogUtils.I("dragon", " Address = " + aMapLocation.getAddress());//拼接后的地址
                } else {
                    LogUtils.I("dragon", "错误码 ErrCode:" + aMapLocation.getErrorCode() + ",错误信息 errInfo :" + aMapLocation.getErrorInfo());
                    // The raw SDK error code chooses the message; see LocationFailTip.
                    LocationFailTip.showTipDialog(context, aMapLocation.getErrorCode());
                }
                LogUtils.I("dragon", "定位类型 = " + aMapLocation.getLocationType());//定位类型
                // Reached for both success and error, so every non-null callback stops the client
                // and posts exactly one event.
                sendLocationMessage(aMapLocation);
            }
        }
    };

    private LocationUtil() {

    }

    /**
     * Creates the instance lazily on first call; the instance holds no state of its own, since
     * every field is static.
     */
    public static LocationUtil getInstance() {
        if (locationUtil == null) {
            synchronized (LocationUtil.class) {
                locationUtil = new LocationUtil();
            }
        }
        return locationUtil;
    }

    /**
     * A null activity does nothing, and no event is posted for it. The listener must be registered
     * before checkPermission, because the check may call back at once.
     */
    public void obtainAddress(BaseActivity activity, long event) {
        if (null != activity) {
            context = activity;
            eventTag = event;
            activity.setOnPermissionListener(this);
            activity.checkPermission(false, 2);
        }
    }

    //获取到权限
    @Override
    public void onHavePermission() {
        isHavePermission = true;
        startLocation();
    }

    @Override
    public void onShowPermissionRationale() {

    }

    //未获取到权限
    @Override
    public void onRefusePermission() {
        // Posting null makes toLocatonInfo report isSuccess 2, together with isHavePermission
        // false.
        ToastUtils.showToast(context, context.getString(R.string.permission_location_refuse));
        isHavePermission = false;
        sendLocationMessage(null);
    }


    /**
     * Builds and starts a client only when none exists, so a call while a request is still pending
     * is ignored. Because of once-location mode, only one callback is expected before
     * sendLocationMessage tears the client down.
     */
    public static void startLocation() {
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(SpdApplication.mContext);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
            mLocationOption.setNeedAddress(true);//返回地址信息
            mLocationOption.setOnceLocation(true);//单次定位
            mLocationOption.setOnceLocationLatest(false);//不等待返回最近一段时间内精度最高的结果
            mLocationOption.setWifiActiveScan(true);//强制刷新WIFI
            mLocationOption.setMockEnable(false);//不允许模拟位置
            mLocationOption.setInterval(Integer.MAX_VALUE);//连续定位间隔时间
            mLocationOption.setLocationCacheEnable(false);//关闭缓存机制
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * Nulling both fields lets the next startLocation build a fresh client and options.
     */
    public static void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * The client is released before subscribers react, so a subscriber can call obtainAddress
     * again straight away.
     */
    private static void sendLocationMessage(AMapLocation aMapLocation) {
        stopLocation();
        EventBus.getDefault().post(new LocationUtilEvent(toLocatonInfo(aMapLocation), isHavePermission, eventTag));
    }

    /**
     * Encodes the outcome in isSuccess: 0 means a fix with all fields copied, 1 means the SDK
     * reported an error code, and 2 means no location object, as after a permission refusal.
     */
    public static LocationInfo toLocatonInfo(AMapLocation aMapLocation) {
        LocationInfo locationInfo = new LocationInfo();
        if (aMapLocation == null) {
            locationInfo.isSuccess = 2;
        } else {
            if (aMapLocation.getErrorCode() == 0) {
                locationInfo.isSuccess = 0;
                locationInfo.lat = aMapLocation.getLatitude();
                locationInfo.lng = aMapLocation.getLongitude();
                locationInfo.address = aMapLocation.getAddress();
                locationInfo.country = aMapLocation.getCountry();
                locationInfo.province = aMapLocation.getProvince();
                locationInfo.city = aMapLocation.getCity();
                locationInfo.cityCode = aMapLocation.getCityCode();
                locationInfo.district = aMapLocation.getDistrict();
                locationInfo.street = aMapLocation.getStreet();
                locationInfo.aoiName = aMapLocation.getAoiName();
            } else {
                locationInfo.isSuccess = 1;
            }
        }
        return locationInfo;
    }

    /**
     * Reverse of toLocatonInfo for successful results only; any other input gives null. Only the
     * fields toLocatonInfo copies survive a round trip.
     */
    public static AMapLocation toAMapLocation(LocationInfo locationInfo) {
        AMapLocation aMapLocation = null;
        if (null != locationInfo && locationInfo.isSuccess == 0) {
            aMapLocation = new AMapLocation("dummyprovider");
            aMapLocation.setErrorCode(0);
            aMapLocation.setLatitude(locationInfo.lat);
            aMapLocation.setLongitude(locationInfo.lng);
            aMapLocation.setAddress(locationInfo.address);
            aMapLocation.setCountry(locationInfo.country);
            aMapLocation.setProvince(locationInfo.province);
            aMapLocation.setCity(locationInfo.city);
            aMapLocation.setCityCode(locationInfo.cityCode);
            aMapLocation.setDistrict(locationInfo.district);
            aMapLocation.setStreet(locationInfo.street);
            aMapLocation.setAoiName(locationInfo.aoiName);
        }
        return aMapLocation;
    }
}
