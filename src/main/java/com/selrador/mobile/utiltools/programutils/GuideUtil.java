/*
 * Lets the user pick one of three map apps and opens it with a driving route from the device's
 * current location to the destination in a GuideBean. guide checks which of three packages are
 * installed, shows a menu of the installed ones and stores the chosen index. location then
 * requests a location tagged with a timestamp. The EventBus subscriber accepts only the result
 * with that tag and calls the builder for the chosen app, which makes a URI and starts an
 * activity. Each instance registers with EventBus when built and stays registered until reset is
 * called.
 */
package com.selrador.mobile.utiltools.programutils;

import android.content.Intent;
import android.net.Uri;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.event.LocationUtilEvent;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.locationutils.LocationUtil;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideUtil {

    private BaseActivity activity;
    private LocationInfo locationInfo;
    private long eventTag;
    /**
     * Index order 0, 1, 2 is shared by the package checks, the menu labels and the dispatch on
     * position, so all three must change together.
     */
    private boolean[] haveInstalled = {false, false, false};
    private GuideBean guideBean;
    private int position;
    /**
     * Slots for apps that are not installed keep their empty label, so the menu index equals the
     * app index.
     */
    private String[] textArray = {"", "", ""};

    private GuideUtil() {
        EventBus.getDefault().register(this);
    }

    /**
     * Returns a new registered instance on every call, so each caller must call reset when done.
     */
    public static GuideUtil getInstance() {
        return new GuideUtil();
    }

    // 开始导航
    public void guide(BaseActivity activity, GuideBean guideBean) {
        // The activity is stored before the null check, so it is kept even when guideBean is null.
        this.activity = activity;
        if (guideBean == null) {
            return;
        }
        this.guideBean = guideBean;
        // 判断手机里装有哪个地图软件
        judgeAppInInstalled();
        boolean haveMap = false;
        for (boolean aHaveInstalled : haveInstalled) {
            if (aHaveInstalled) {
                haveMap = true;
                break;
            }
        }
        if (!haveMap) {
            ToastUtils.showToast(activity, activity.getString(R.string.location_no_map));
            return;
        }
        List<String> textList = new ArrayList<>();
        textList.add("高德地图");
        textList.add("百度地图");
        textList.add("腾讯地图");
        // For example, if only index 1 is installed, textArray becomes {"", label 1, ""} and
        // tapping that row sets position to 1.
        for (int i = 0; i < haveInstalled.length; i++) {
            if (haveInstalled[i]) {
                textArray[i] = textList.get(i);
            }
        }
        MenuDialog.showMenu(activity, "", textArray, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int idx) {
                // Only non-negative indices start a location request.
                if (idx >= 0) {
                    position = idx;
                    location();
                }
            }
        });
    }

    private void location() {
        LogUtils.I("dragon", "开始定位");
        // A fresh timestamp tags this request so that results for other requests are ignored.
        eventTag = DateFormatUtils.getTimeStamp();
        LocationUtil.getInstance().obtainAddress(activity, eventTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationData(LocationUtilEvent locationEvent) {
        LogUtils.I("dragon", "接收到定位结果");
        // Every registered instance receives each event, and only the one whose tag matches acts
        // on it.
        if (locationEvent != null && locationEvent.eventTag == eventTag) {
            LocationInfo locationInfo = locationEvent.locationInfo;
            // Only isSuccess equal to 0 counts as success; any other value ends the flow without a
            // message.
            if (locationInfo.isSuccess == 0) {
                this.locationInfo = locationInfo;
                if (position == 0) {
                    miniMapNavigation();
                } else if (position == 1) {
                    baiduMapNavigation();
                } else if (position == 2) {
                    tencentMapNavigation();
                }
            }
        }
    }

    // 判断装有哪个地图软件
    private void judgeAppInInstalled() {
        // The results overwrite all three flags on every call to guide.
        boolean minimapInstalled = AndroidUtils.isAppInstalled(activity, "com.autonavi.minimap");
        haveInstalled[0] = minimapInstalled;
        boolean baiduMapInstalled = AndroidUtils.isAppInstalled(activity, "com.baidu.BaiduMap");
        haveInstalled[1] = baiduMapInstalled;
        boolean tencentmapInstalled = AndroidUtils.isAppInstalled(activity, "com.tencent.map");
        haveInstalled[2] = tencentmapInstalled;
    }

    // 高德地图导航
    private void miniMapNavigation() {
        LogUtils.I("dragon", "高德地图导航启动");
        // Coordinates go into the URI as they are; the start and destination names are URL encoded.
        String positionURI = String.format("androidamap://route?sourceApplication=%s&slat=%s&slon=%s&sname=%s&dlat=%s&dlon=%s&dname=%s&dev=0&m=0&t=2",
                "100%目标", locationInfo.lat, locationInfo.lng, Uri.encode(locationInfo.address), guideBean.guideToLat, guideBean.guideToLng, Uri.encode(guideBean.guideToAddress));
        // The format string above sets the route parameters for the app at index 0.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(positionURI));
        // Setting the package means only that app can handle the intent.
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }

    //百度地图导航
    private void baiduMapNavigation() {
        // Unlike index 0, the addresses go into this URI without encoding.
        String positionURI = String.format("intent://map/direction?origin=latlng:%s,%s|name:%s &destination=latlng:%s,%s|name:%s&mode=driving&src=%s|%s #Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end",
                locationInfo.lat, locationInfo.lng, locationInfo.address, guideBean.guideToLat, guideBean.guideToLng, guideBean.guideToAddress,
                "示范科技集团", "100%目标");
        Intent intent = null;
        try {
            // Parses an intent: URI whose #Intent;...;end part supplies the scheme and package; if
            // parsing fails, intent stays null and nothing starts.
            intent = Intent.getIntent(positionURI);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    //腾讯地图导航
    private void tencentMapNavigation() {
        // The addresses are inserted here without encoding.
        String positionURI = String.format("qqmap://map/routeplan?type=drive&from=%s&fromcoord=%s,%s&to=%s&tocoord=%s,%s",
                locationInfo.address, locationInfo.lat, locationInfo.lng, guideBean.guideToAddress, guideBean.guideToLat, guideBean.guideToLng);
        Intent intent = null;
        try {
            intent = Intent.getIntent(positionURI);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * After this call, no more location results reach this instance.
     */
    public void reset() {
        EventBus.getDefault().unregister(this);
    }
}
