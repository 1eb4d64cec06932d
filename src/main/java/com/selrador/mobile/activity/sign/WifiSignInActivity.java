/*
 * Runs an attendance check-in screen that accepts a punch only while the phone is on one of the
 * Wi-Fi networks bound for the user. Server data from getSigninData arrives in mHandler, which
 * maps it into currentStatus, and changeViewByStatus renders that status. Shaking the phone or
 * tapping opens the punch menu only in the WIFI_NORMAL state. siginClick matches the current SSID
 * against the bound list, attaches the GPS fix from gpsHandler and posts the punch, whose reply
 * closes the page on success. A one-second TimeThread shows server time corrected by elapsed phone
 * time, and a broadcast receiver re-fetches or downgrades the status when Wi-Fi connects or drops.
 */
package com.selrador.mobile.activity.sign;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.sign.BindWifi;
import com.selrador.mobile.bean.sign.WifiSigninResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.GpsLocation;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.solterel.refreshlibrary.googlerefresh.PullRefreshLayout;

/**
 * WIFI打卡
 * 
 */

public class WifiSignInActivity extends BaseActivity {
    /**
     * Message code under which the bound-Wi-Fi fetch result reaches mHandler; msg.obj holds a
     * WifiSigninResult, or null on failure.
     */
    public static final int HANDLERSTATUS_GETDATA = 1;
    /** 刷新时间显示控件 */
    public static final int REFRESH_TIMEVIEW = 0x2;
    /**
     * Delayed message from the pull-to-refresh gesture; mHandler stops the spinner and then
     * re-fetches.
     */
    private static final int GETDATA = 3;
    private LinearLayout wifiSiginMenu;
    private Context context;
    private TextView time;// 系统时间
    private Vibrator vibrator = null;
    private ImageView status_img;
    private TextView status_text;
    private TextView last_sigin_time;
    private TextView wifi_info;
    private WifiSigninResult siginResult;
    private PullRefreshLayout mRefreshLayout;
    private BroadcastReceiver wifiReceiver;

    /**
     * States held in currentStatus; changeViewByStatus gives each an image and text, and only
     * WIFI_NORMAL lets the punch menu open by tap or shake.
     */
    public static final int WIFI_NORMAL = 0;// 等待打卡
    public static final int WIFI_WARN_NOT_CONNECT = 1;// 未连接
    public static final int WIFI_GET_DATA_ERROR = 2;// 获取数据失败
    public static final int WIFI_USER_NOT_SET_CLASS = 3;// 用户无打卡班次
    public static final int WIFI_CURRENTTIME_CANT_SIGIN = 4;// 当前时间无法打卡
    public static final int WIFI_EXCEPTION = 5;// 异常
    public static final int WIFI_NOT_OPEN_GPS = 6;// 未开启gps
    public static final int WIFI_UNEFFECT_WIFI = 7;// 连接到无效的wifi
    public static final int WIFI_NOT_SET_WIFIINFO = 8;// 未设置,无可用的wifi

    /**
     * Button that started the pending punch; it is disabled while the request is in flight, and
     * the reply uses it both to choose the success text and to re-enable it on failure.
     */
    private View clickView;// 点击的控件
    /**
     * Latest fix delivered through gpsHandler; stays null until the first fix, and a punch sent
     * while null carries no address or coordinates.
     */
    private AMapLocation mLocation; // 定位信息
    private Handler gpsHandler;
    /**
     * Derived from the server OptStatus and then refined by the local Wi-Fi check in mHandler; the
     * broadcast receiver may also set it to not connected.
     */
    private int currentStatus;// 当前状态
    private SimpleDateFormat timeFormat;
    private Calendar systemCalendar;
    private Handler mHandler;
    /**
     * Phone time at which the last fetch result arrived, used by initTimeView to advance the
     * server's SystemTime by the time elapsed since then.
     */
    private Calendar firstGetResultCal;
    /**
     * 手机系统当前时间
     */
    private Calendar phoneSystemCal;

    /**
     * Views must exist before initData, because the handlers and receiver it installs write to
     * them, and mHandler must exist before getSigninData posts its result to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_signin2);
        this.context = this;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        /** 注册传感器 */
        mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
        initView();// 初始化控件
        initData();
        getSigninData();
    }

    @Override
    protected void onResume() {
    	// Registers the accelerometer again on every resume so that shake detection through
    	// onSensorChanged resumes after the screen returns.
    	mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
    }

    /**
     * 打卡
     * 
     * @param view
     */
    public void siginClick(View view) {
        // Cleared first so that only the three punch buttons set it; the other cases return before
        // the request code and leave it null.
        clickView = null;
        int siginType = 0;// 0为签离,1签到,2外出打卡
        switch (view.getId()) {
        case R.id.wifi_sigin:// 签到
            clickView = view;
            siginType = 1;
            break;
        case R.id.wifi_logout:// 签离
            clickView = view;
            siginType = 0;
            break;
        case R.id.wifi_goout:// 外出打卡
            clickView = view;
            siginType = 2;
            break;
        // The outside-punch entry opens SignInActivity only when both coarse and fine location are
        // granted; otherwise it asks for both, and onRequestPermissionsResult continues from
        // there.
        case R.id.wifi_outsigin:
            //判断权限
            if (ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        		UtilTool.startActivity(context, SignInActivity.class);
        	} else {
        		//没权限，请求权限
        		ActivityCompat.requestPermissions(this, new String[]{
        		Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, mLocationPermissionRequestCode);
        	}
            return;
        case R.id.wifi_sigin_close://关闭
        	 wifiSiginMenu.setVisibility(View.GONE);
        	 return;
        default:
            break;
        }

        if (clickView != null) {
            // Disabled at once to block a double punch; each early exit below must re-enable it,
            // and on a match it stays disabled until the reply in mHandler case 4.
            clickView.setEnabled(false);
        }

        String ssid = getWifiSSid();
        if (!TextUtils.isEmpty(ssid)){
        	// WifiInfo.getSSID wraps UTF-8 names in double quotes, so a name reported with quotes
        	// around Office becomes Office before being compared with the bound names.
        	ssid = ssid.replaceAll("\"", "");
        }else{
        	if (clickView != null) {
        		clickView.setEnabled(true);
        	}
        	return;
        }
        if(siginResult==null||siginResult.AllBindWifi==null||siginResult.AllBindWifi.size()<=0){
        	return;
        }
        String bandWifiName;
        // Case-insensitive scan of the bound networks; the first match sends one request and
        // breaks, so duplicate names never send twice.
        for (int i = 0; i < siginResult.AllBindWifi.size(); i++) {
            bandWifiName = siginResult.AllBindWifi.get(i).WifiName;
            if (ssid.equalsIgnoreCase(bandWifiName)) {
                WifiSigninResult.WifiSigninPost param = new WifiSigninResult.WifiSigninPost();
                param.WifiCode = siginResult.AllBindWifi.get(i).Code;
                //获取定位信息
                if (mLocation != null) {
					param.Address = mLocation.getAddress();
					param.Lat = String.valueOf(mLocation.getLatitude());
					param.Lng = String.valueOf(mLocation.getLongitude());
					BindWifi bindWifi = siginResult.AllBindWifi.get(i);
					//判断打卡的wifi是否配置了打卡距离
					if(bindWifi.Accuracy>0){
						try {
							LatLng startLatlng = new LatLng(mLocation.getLatitude(),mLocation.getLongitude());
							// Lat and Lng are stored as strings; a value that does not parse
							// throws here, is caught below, and the punch is still sent without
							// the exception mark.
							LatLng endLatlng = new LatLng(Double.valueOf(bindWifi.Lat),Double.valueOf(bindWifi.Lng));
							float result = AMapUtils.calculateLineDistance(startLatlng, endLatlng);//两点之间的直线距离,单位米
							if(result>bindWifi.Accuracy){
								//超出范围,打卡记录标记为异常
								param.IsException = 1;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
                param.WorkID = siginResult.WorkID;
                // Values sent as SignIn: 1 for the sign-in button, 0 for sign-out, 2 for the
                // outing punch, which also sets IsOut.
                param.SignIn = siginType;
               
                if (siginType == 2) {
                	 /** 0非外勤打卡 1：外勤打卡*/
                    param.IsOut = 1;
                }
                // The reply returns to mHandler as what 4, where arg1 200 counts as success.
                HttpClient.HttpType(mHandler, 4, ReqParam.wifiSignin,UtilTool.getGsonInstance().toJson(param));
                break;
            }
            // Runs for each bound entry the loop passes without a match, restoring the button so a
            // failed lookup does not leave it disabled.
            if (clickView != null) {
                clickView.setEnabled(true);
            }
        }
    }

    /**
     * 弹出打卡窗口方法
     * 
     * @param view
     */
    public void popSiginWindow(View view) {

        // The menu may open only in the normal state, matching the guard in onSensorChanged.
        if (currentStatus != WifiSignInActivity.WIFI_NORMAL) {
            return;
        }
        wifiSiginMenu.setVisibility(View.VISIBLE);

    }

    private void initData() {
        currentStatus = WifiSignInActivity.WIFI_NORMAL;
        // Keeps TimeThread looping until onDestroy clears it.
        threadTag = true;
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        // Receives GPS results from GpsLocation: what 1 carries a location to store, and what 2
        // carries an error code, where 12 shows the missing-permission dialog and any other code
        // shows a retry prompt.
        gpsHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg==null){
					return;
				}
				switch (msg.what) {
				case 1:
					if(msg.obj == null){
						return;
					}
					mLocation = (AMapLocation)msg.obj;
					break;
				case 2:
					int code = (Integer)msg.obj;
					if(code == 12){
						MyDialog.showDialog02(context, "", "缺少定位权限,请在设备的设置中开启app的定位权限", null);
					}else{
						MyDialog.showDialog02(context, "", "定位失败,请重试", null);
					}
					break;
				default:
					break;
				}
			}
        };
        mHandler = new Handler() {
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                case HANDLERSTATUS_GETDATA:
                    // Recorded before the result is stored so that initTimeView, which needs both
                    // values, always finds this reference time once siginResult is non-null.
                    firstGetResultCal = Calendar.getInstance();
                    siginResult = (WifiSigninResult) msg.obj;
                    if (siginResult != null) {
                        // 设置用户当前状态
                        if (siginResult.OptStatus == 0) {
                            currentStatus = WifiSignInActivity.WIFI_NORMAL;
                        } else if (siginResult.OptStatus == 1) {
                            currentStatus = WifiSignInActivity.WIFI_NOT_SET_WIFIINFO;
                        } else if (siginResult.OptStatus == 2) {
                            currentStatus = WifiSignInActivity.WIFI_USER_NOT_SET_CLASS;
                        } else if (siginResult.OptStatus == 3) {
                            currentStatus = WifiSignInActivity.WIFI_CURRENTTIME_CANT_SIGIN;
                        }

                        if (currentStatus == WifiSignInActivity.WIFI_NORMAL) {
                            // The local check runs only when the server allows punching: a network
                            // type of 1 is treated as a Wi-Fi connection; an empty SSID on that
                            // path keeps the status at normal.
                            if (HttpClient.getNetWorkType() == 1) {// 是否已连接wifi
                                // 获取当前连接wifi
                                String ssid = getWifiSSid();
                                if (!TextUtils.isEmpty(ssid)){
                                    ssid = ssid.replaceAll("\"", "");
                                    boolean isCanSigin = false;//是否可以打卡
                                    if(siginResult.AllBindWifi!=null&&siginResult.AllBindWifi.size()>0){
                                    	// 看是否为用户绑定wifi
                                        String bandWifiName;
                                        for (int i = 0; i < siginResult.AllBindWifi.size(); i++) {
                                            bandWifiName = siginResult.AllBindWifi.get(i).WifiName;
                                            if (ssid.equalsIgnoreCase(bandWifiName)) {
                                            	isCanSigin = true;
                                                break;
                                            }
                                        }
                                        if(!isCanSigin){
                                        	currentStatus = WifiSignInActivity.WIFI_UNEFFECT_WIFI;
                                        }else //非无效wifi状态就是正常状态
                                    		currentStatus = WifiSignInActivity.WIFI_NORMAL;
                                    }else{
                                    	//未设置wifi
                                    	currentStatus = WifiSignInActivity.WIFI_NOT_SET_WIFIINFO;
                                    }
                                    
                                    //没设置班次,但是设置了WIFI,提示用户没设置班次
                                    if(siginResult.AllBindWifi!=null&&(siginResult.WifiSetting == null || siginResult.WifiSetting.size() == 0)){
                                    	 currentStatus = WifiSignInActivity.WIFI_USER_NOT_SET_CLASS;
                                    }
                                }
                            } else {
                                currentStatus = WifiSignInActivity.WIFI_WARN_NOT_CONNECT;// 未连接Wifi
                            }
                        }
                    } else {
                        // With no result, the connection decides the message: off Wi-Fi reads as
                        // not connected, and on Wi-Fi the fetch itself is reported as failed.
                        if (HttpClient.getNetWorkType() != 1) {// 是否已连接wifi
                            currentStatus = WifiSignInActivity.WIFI_WARN_NOT_CONNECT;// 未连接wifi
                        } else {
                            currentStatus = WifiSignInActivity.WIFI_GET_DATA_ERROR;// 获取数据失败
                        }
                    }

                    changeViewByStatus();// 改变状态
                    break;
                case REFRESH_TIMEVIEW:
                    // Posted once per second by TimeThread on the main thread, so initTimeView can
                    // touch the views directly.
                    initTimeView();// 初始化时间View
                    break;
                case GETDATA:
                    if (mRefreshLayout != null) {
                        // Stops the pull-to-refresh spinner before the new fetch starts; the fresh
                        // data arrives later as HANDLERSTATUS_GETDATA.
                        mRefreshLayout.setRefreshing(false);
                    }
                    getSigninData();
                    break;
                case 4:// 打卡接口
                    if (msg.arg1 == 200) {
                        // The success text is the name of the pressed button followed by the
                        // shared success string; if clickView is null, only the success string is
                        // shown.
                        StringBuffer toastStr = new StringBuffer();
                        if (clickView != null) {
                            switch (clickView.getId()) {
                            case R.id.wifi_sigin:// 签到
                            	toastStr.append(getString(R.string.workbench_signin));
                                break;
                            case R.id.wifi_logout:// 签离
                            	toastStr.append(getString(R.string.wifi_logout));
                                break;
                            case R.id.wifi_goout:// 外出打卡
                            	toastStr.append(getString(R.string.wifi_goout));
                                break;
                            }
                        }
                        toastStr.append(getString(R.string.opera_success));
                        UtilTool.toastShow(context, toastStr.toString());
                        // Message 5 finishes the activity, so the toast stays on screen for 1.5 s
                        // before the page closes.
                        this.sendEmptyMessageDelayed(5, 1500);// 1.5秒后关闭页面
                    } else {
                        if (clickView != null) {
                            clickView.setEnabled(true);// 重新设置为可点击状态
                        }
                    }
                    break;
                case 5:
                    finish();// 打卡成功关闭页面
                    break;
                }
                super.handleMessage(msg);
            };
        };
        // 注册监听Wifi状态的广播
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter registers three actions, but only network state changes are acted on;
                // a drop sets not connected at once, and a new connection re-fetches so that the
                // SSID check runs again with fresh data.
                if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    // 获取联网的状态信息
                    NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                        // 未连接成功
                        currentStatus = WifiSignInActivity.WIFI_WARN_NOT_CONNECT;// 未连接wifi
                        changeViewByStatus();
                    } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        getSigninData();
                    }
                }
            }
        };
        // Starts location updates into gpsHandler; onDestroy stops them.
        GpsLocation.requestGps(gpsHandler);
        new TimeThread().start();// 开线程更新时间
        // 广播接受者，接收连接状态改变的信息
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // 添加网络连接完成并可用的Action
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wifiReceiver, filter);

    }
    
    /**
     * Returns the raw SSID, possibly quoted, or an empty string when the service or connection
     * info is missing; every caller strips quotes and treats empty as no Wi-Fi.
     */
    public String getWifiSSid() {
        WifiManager wmananger = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (null != wmananger) {
            WifiInfo wifiInfo = wmananger.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getSSID();
            }
        }
        return "";
    }

    /**
     * Volatile so the false written in onDestroy on the main thread is seen by TimeThread, which
     * then exits after its current sleep.
     */
    private volatile boolean threadTag = true;

    /**
     * Background ticker that only posts REFRESH_TIMEVIEW messages and never touches views itself;
     * the do-while form means it sleeps and posts at least once before it checks the flag.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = REFRESH_TIMEVIEW;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (threadTag);

        }
    }

    /**
     * 返回
     * 
     * @param view
     */
    public void back(View view) {
        // Back first closes an open punch menu and leaves the page only when the menu is already
        // hidden.
        if (wifiSiginMenu.getVisibility() == View.VISIBLE) {
            wifiSiginMenu.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Shows phone time until the first result arrives, then server time advanced by elapsed phone
     * time; for example, if SystemTime translates to 09:00:00.000 and this tick runs 5000 ms after
     * firstGetResultCal, the label reads 09:00:05.
     */
    private void initTimeView() {
    	/**手机系统时间**/
    	phoneSystemCal = Calendar.getInstance();
    	Calendar showCal = phoneSystemCal;
        if (siginResult != null) {
            systemCalendar = Calendar.getInstance();
            String systemStr = DateFormatUtil.UTCtimeTranslate(siginResult.SystemTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
            try {
                Date utcDate = sdf.parse(systemStr);
                systemCalendar.setTime(utcDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**时间差==手机当前时间 - 获取服务端时间时手机的时间**/
            long timeDiff = phoneSystemCal.getTimeInMillis() - firstGetResultCal.getTimeInMillis();
            /** 系统时间 +  时间差  =  新的系统时间**/
            systemCalendar.add(Calendar.MILLISECOND, (int) timeDiff);
            showCal = systemCalendar;
        }
        Date date = showCal.getTime();
        String showText = timeFormat.format(date);
        time.setText(showText);
    }

    /**
     * Resets to the normal image and text and hides the SSID line, then lets the current status
     * override them; server OptDesc, when present, replaces the status text.
     */
    private void changeViewByStatus() {
        int imageId = R.drawable.wifi_sigin_yaoyiyao;
        int textId = R.string.wifi_normal;
        wifi_info.setVisibility(View.GONE);
        switch (currentStatus) {
        case WifiSignInActivity.WIFI_NORMAL:// 正常
            String ssid = getWifiSSid();
            if (!TextUtils.isEmpty(ssid)) {
                wifi_info.setVisibility(View.VISIBLE);
                wifi_info.setText("wifi 已连接至:" + ssid.replaceAll("\"", ""));
            }
            imageId = R.drawable.wifi_sigin_yaoyiyao;
            textId = R.string.wifi_normal;
            // Builds the last-punch line from the server's LastOptDate and LastOptType;
            // LastOptType 1, 2 and 3 name sign-in, sign-out and outing, and any other value adds
            // no label.
            if (siginResult != null && !TextUtils.isEmpty(siginResult.LastOptDate)) {
                String utcTime = DateFormatUtil.UTCtimeTranslateNoneMill(siginResult.LastOptDate);
                if (!TextUtils.isEmpty(utcTime)) {
                	StringBuffer lastStr = new StringBuffer();
                	lastStr.append("上次");
                	switch (siginResult.LastOptType) {// 1：签到 2：签离 3：外出打卡
                    case 1:
                    	lastStr.append(getString(R.string.workbench_signin));
                        break;
                    case 2:
                    	lastStr.append(getString(R.string.wifi_logout));
                        break;
                    case 3:
                    	lastStr.append(getString(R.string.wifi_goout));
                        break;
                    }
                	lastStr.append("时间：");
                    // For a punch made today, only the token after the first space, the time part,
                    // is shown with the label; an older punch shows the full translated date-time
                    // without the label.
                    if (DateFormatUtil.isToday(utcTime)) {// 只显示时分秒
                        String[] timeSplit = utcTime.split(" ");
                        if (timeSplit.length > 1) {
                            lastStr.append(utcTime.split(" ")[1]);
                            last_sigin_time.setText(lastStr.toString());
                        }
                    } else {// 显示完整日期时间
                        last_sigin_time.setText(utcTime);// 设置
                    }

                }
            }
            break;
        case WifiSignInActivity.WIFI_WARN_NOT_CONNECT:// 未连接
            imageId = R.drawable.wifi_warn_user_not_connect_wifi;// 用户未连接wifi
            textId = R.string.wifi_not_connect;
            break;
        case WifiSignInActivity.WIFI_GET_DATA_ERROR:// 获取数据失败
            imageId = R.drawable.wifi_warn_getdata_failed;// 获取wifi数据失败
            textId = R.string.wifi_get_data_error;
            break;
        case WifiSignInActivity.WIFI_USER_NOT_SET_CLASS:// 用户未设置班次
            imageId = R.drawable.wifi_warn_user_not_setclasses;// 用户未设置班次
            textId = R.string.wifi_user_not_set_classes;
            break;
        case WifiSignInActivity.WIFI_CURRENTTIME_CANT_SIGIN:// 当前时间无法打卡
            imageId = R.drawable.wifi_warn__currenttime_cant_sigin;// 当前时间无法打卡
            textId = R.string.wifi_currenttime_cant_sigin;
            break;
        case WifiSignInActivity.WIFI_EXCEPTION:// 异常
            imageId = R.drawable.wifi_warn_exception;// 异常
            textId = R.string.wifi_exception;
            break;
        case WifiSignInActivity.WIFI_NOT_OPEN_GPS:// wifi未开启gps
            imageId = R.drawable.wifi_warn_gps_error;// wifi未开启gps
            textId = R.string.wifi_not_open_gps;
            break;
        case WifiSignInActivity.WIFI_UNEFFECT_WIFI:// 连接无效wifi
            imageId = R.drawable.wifi_warn_connect_uneffect_wifi;// 连接无效wifi
            textId = R.string.wifi_uneffect_wifi;
            // Shows which network is connected, so the user can see it is not one of the bound
            // ones.
            String unEffectSSid = getWifiSSid();
            if (!TextUtils.isEmpty(unEffectSSid)) {
                wifi_info.setVisibility(View.VISIBLE);
                wifi_info.setText("wifi 已连接至:" + unEffectSSid.replaceAll("\"", ""));
            }
        	break;
        case WifiSignInActivity.WIFI_NOT_SET_WIFIINFO:
        	 imageId = R.drawable.wifi_warn_user_not_setwifi;// 用户未设置WIFI
             textId = R.string.wifi_not_set_wifi_info;
       	     break;
        }
        if(siginResult!=null&&!TextUtils.isEmpty(siginResult.OptDesc)){
        	status_text.setText(siginResult.OptDesc);
        }else{
        	status_text.setText(textId);
        }
        status_img.setImageResource(imageId);
    }

    public void getSigninData() {
        // Asynchronous request whose result is posted to mHandler as HANDLERSTATUS_GETDATA; it is
        // called on create, on refresh and when Wi-Fi reconnects.
        HttpClient.HttpType(mHandler, HANDLERSTATUS_GETDATA, ReqParam.wifiUserBind);
    }

    private void initView() {
        mRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fetch is deferred by one second through mHandler rather than started here;
                // the GETDATA case then ends the spinner.
                mHandler.sendEmptyMessageDelayed(GETDATA, 1000);// 1秒后发一个消息,再获取数据
            }
        });
        mRefreshLayout.setRefreshStyle(0);
    	
        wifiSiginMenu = (LinearLayout) findViewById(R.id.wifiSiginMenu);
        status_img = (ImageView) findViewById(R.id.status_img);
        status_text = (TextView) findViewById(R.id.status_text);
        time = (TextView) findViewById(R.id.time);
        last_sigin_time = (TextView) findViewById(R.id.last_sigin_time);
        wifi_info = (TextView) findViewById(R.id.wifi_info);
    }
    
    @Override
	public void onSensorChanged(SensorEvent event) {
		 // Shake opens the menu only in the normal state while it is hidden, so a shake never
		 // reopens or repeats over an open menu.
		 if(currentStatus==WifiSignInActivity.WIFI_NORMAL&&wifiSiginMenu.getVisibility()!=View.VISIBLE){
			 int sensorType = event.sensor.getType();
		      float[] values = event.values;
		      if ((Math.abs(values[0])!= 0)|| (Math.abs(values[1])!= 0) || (Math.abs(values[2]) != 0)) {
			      if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				      // The limit of 17 m/s² on any single axis lies well above gravity's 9.8, so
				      // a phone at rest never triggers it; for example, readings of 3, 18.2 and 5
				      // pass on the second axis, open the menu and vibrate for 500 ms.
				      if ((Math.abs(values[0]) > 17) || (Math.abs(values[1]) > 17)
				        || (Math.abs(values[2]) > 17)) {
				    	  wifiSiginMenu.setVisibility(View.VISIBLE);
				         vibrator.vibrate(500);
				     }
			      }
			}
		 }
	}


    /** 考勤记录跟考勤统计入口 **/
    public void recordOrCount(View v) {
        switch (v.getId()) {
        case R.id.record_linear:
            UtilTool.startActivity(context, MySiginActivity.class);

            break;
        case R.id.count_linear:
            UtilTool.startActivity(context, AttendanceStatsActivity.class);
            break;
        }
    }

    @Override
    protected void onDestroy() { // 注销广播
        // Stops the ticker, the broadcast receiver and GPS updates, so none of them posts to
        // handlers or views after the activity is gone.
        threadTag = false;
        unregisterReceiver(wifiReceiver);
        GpsLocation.requestStop();
        super.onDestroy();
    }
    
    /**
     * Request code that links the permission request in siginClick to the check in
     * onRequestPermissionsResult.
     */
    private int mLocationPermissionRequestCode = 100;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == mLocationPermissionRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            	UtilTool.startActivity(context, SignInActivity.class);
            } else {
            	UtilTool.ShowPermissionTip(context, 3);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
