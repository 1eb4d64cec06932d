/*
 * Attendance check-in widget that shows the current position on a map and lets the user attach
 * clients, contacts and projects. The constructor inflates the layout, binds the views, registers
 * with EventBus and wires the three selection rows. The host then calls setResultFragment,
 * setCompanyID, setUpMap and the mapViewOn* lifecycle forwarders. Location replies arrive as
 * EventBus events and are matched to requests by timestamp tags. receiveLocationData handles the
 * first fix and receiveLocation handles a point picked after a marker click, and both draw through
 * showMapAndMarker. Confirmed CRM selections come back through showSelectContent, which stores
 * them so that reopening a list passes the earlier selection back.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.event.LocationUtilEvent;
import com.selrador.mobile.module.internet.crm.CRMBaseHomeList;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.locationutils.LocationUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤打卡组件
 */
public class SignInView extends LinearLayout implements LocationSource, AMap.OnMarkerClickListener {
    /**
     * Constructor context, kept for inflating the marker layout and for launching the location
     * chooser.
     */
    private Context context;
    @Bind(R.id.view_sign_map_view)
    SignInMapView mapView;
    private AMap aMap;
    @Bind(R.id.view_sign_clent_item)
    CommonItemView clientItem;
    @Bind(R.id.view_sign_contact_item)
    CommonItemView contactItem;
    @Bind(R.id.view_sign_program_item)
    CommonItemView programItem;
    private OnLocationChangedListener onLocationChangedListener;
    /**
     * Timestamp tags that pair each request with its EventBus reply; replies carrying any other
     * tag are ignored.
     */
    private long eventTagLocationUtil;
    private long eventTagChooseLocation;
    /**
     * Last accepted location; it stays null until a fix is accepted, and activate passes it on as
     * it is.
     */
    public AMapLocation aMapLocation;
    /**
     * Reassigned each time showMapAndMarker inflates a new marker view, so they refer only to the
     * latest marker's views.
     */
    TextView tvLocationTitle;
    TextView tvLocationAddress;
    TextView tvChangeAddress;
    private int companyID;//单位Id
    private OABaseCreateFragment oaBaseCreateFragment;
    /**
     * Stored by showSelectContent so that the next click on the matching row sends back the codes
     * selected before.
     */
    private CRMCommonSelectedEvent clientEvent;//客户选择事件
    private CRMCommonSelectedEvent contactEvent;//联系人选择事件
    private CRMCommonSelectedEvent projectEvent;//项目选择事件


    public SignInView(Context context) {
        this(context, null);
    }

    public SignInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Binding must come before setCRMSelectListener, because the listeners attach to the bound
     * item views.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sign_in, this);
        ButterKnife.bind(this);
        // Events can arrive from construction onward; the matching unregister is in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        setCRMSelectListener();
    }

    /**
     * 注入OABaseCreateFragment
     */
    public void setResultFragment(OABaseCreateFragment aOABaseCreateFragment) {
        this.oaBaseCreateFragment = aOABaseCreateFragment;
    }

    /**
     *
     * @param activity 获取地图显示所需的定位，使用Activity上下文
     */
    public void setUpMap(BaseActivity activity) {
        // Fetches the AMap only once, so repeated calls restyle the same map object.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义系统定位蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.locaion_fouse));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(0);
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        // 自定义精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this as the location source makes the map call activate once the location
        // layer is enabled on the following lines.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏地图缩放按钮
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMarkerClickListener(this);
        // The tag is stored before the request is made, so the reply can be matched in
        // receiveLocationData.
        eventTagLocationUtil = DateFormatUtils.getTimeStamp();
        LocationUtil.getInstance().obtainAddress(activity, eventTagLocationUtil);//默认先定位一次
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    /**
     * 客户、联系人、项目 Item点击监听
     */
    private void setCRMSelectListener() {
        clientItem.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                CRMHolder crmHolder = new CRMHolder();
                crmHolder.frgCode = 178;
                crmHolder.companyId = companyID;
                crmHolder.onActivityResultCode = 10001;
                crmHolder.isSingleSelect = false;
                crmHolder.isSendResult = true;
                crmHolder.dataSource = 7;
                crmHolder.viewType = 1;
                // On the first open there is no stored event, so no codes are passed back.
                if (clientEvent != null) {
                    crmHolder.selectCodeList = clientEvent.selectCodeList;
                }
                // Launches with whatever fragment setResultFragment stored, which is null until
                // that call.
                StartUtils.GoCRMHomeList(oaBaseCreateFragment, crmHolder);
            }
        });

        contactItem.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                CRMHolder crmHolder = new CRMHolder();
                crmHolder.frgCode = 180;
                crmHolder.companyId = companyID;
                crmHolder.onActivityResultCode = 10002;
                // A fresh system timestamp on every click, so each launch carries a different
                // requestCode.
                crmHolder.requestCode = DateFormatUtils.getSysTimeStamp();
                crmHolder.isSingleSelect = false;
                crmHolder.isSendResult = true;
                crmHolder.dataSource = 7;
                crmHolder.viewType = 1;
                if (contactEvent != null) {
                    crmHolder.selectCodeList = contactEvent.selectCodeList;
                }
                StartUtils.GoCRMHomeList(oaBaseCreateFragment, crmHolder);
            }
        });

        programItem.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                CRMHolder crmHolder = new CRMHolder();
                crmHolder.frgCode = 179;
                crmHolder.companyId = companyID;
                crmHolder.onActivityResultCode = 10003;
                crmHolder.requestCode = DateFormatUtils.getSysTimeStamp();
                crmHolder.isSingleSelect = false;
                crmHolder.isSendResult = true;
                crmHolder.dataSource = 7;
                crmHolder.viewType = 1;
                if (projectEvent != null) {
                    crmHolder.selectCodeList = projectEvent.selectCodeList;
                }
                StartUtils.GoCRMHomeList(oaBaseCreateFragment, crmHolder);
            }
        });
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener for later redraws and pushes the current location at once;
        // before any fix that value is null.
        if (onLocationChangedListener != null) {
            this.onLocationChangedListener = onLocationChangedListener;
            onLocationChangedListener.onLocationChanged(aMapLocation);
        }
    }

    @Override
    public void deactivate() {

    }

    @Override
    protected void onDetachedFromWindow() {
        //注销EventBus
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 地图定位接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationData(LocationUtilEvent locationEvent) {
        // Only the reply to setUpMap's request passes this check, identified by its timestamp tag.
        if (locationEvent != null && locationEvent.eventTag == eventTagLocationUtil) {
            LocationInfo locationInfo = locationEvent.locationInfo;
            if (locationInfo.isSuccess == 0) {
                aMapLocation = LocationUtil.toAMapLocation(locationInfo);
                // Drawing needs the listener from activate and a location with error code 0;
                // otherwise the location is stored but nothing is drawn yet.
                if (onLocationChangedListener != null && aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        showMapAndMarker();
                    }
                }
            }
        }
    }

    /**
     * 地图选点接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocation(LocationInfo locationInfo) {//接收定位数据
        // eventTagChooseLocation is renewed on every marker click, so only the result of the
        // latest chooser launch is accepted.
        if (locationInfo != null && locationInfo.eventTag == eventTagChooseLocation && locationInfo.isSuccess == 0) {
            AMapLocation aMapLocation = LocationUtil.toAMapLocation(locationInfo);
            if (aMapLocation != null) {
                // The field is overwritten only on a successful conversion, so a failed one keeps
                // the previous location.
                this.aMapLocation = aMapLocation;
                if (aMap != null) {
                    // Clearing removes the old marker and every other overlay before the chosen
                    // point is drawn.
                    aMap.clear();
                }
                showMapAndMarker();
            }
        }
    }

    /**
     * Moves the location dot, centres the camera on the point and adds a marker that shows the AOI
     * name and the address; it relies on aMap and onLocationChangedListener being set.
     */
    private void showMapAndMarker() {
        onLocationChangedListener.onLocationChanged(aMapLocation);
        /**
         * 设置当前地图显示为当前位置
         */
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // The camera moves instantly, with no animation, to zoom level 18 centred on the fix.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0F));
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_sign_in_marker, null);
        tvLocationTitle = (TextView) markerView.findViewById(R.id.view_sign_in_marker_tv_location_title);
        tvLocationAddress = (TextView) markerView.findViewById(R.id.view_sign_in_marker_tv_location_address);
        tvChangeAddress = (TextView) markerView.findViewById(R.id.view_sign_in_marker_tv_change_address);
        tvLocationTitle.setText(aMapLocation.getAoiName());
        tvLocationAddress.setText(aMapLocation.getAddress());
        MarkerOptions opt = new MarkerOptions()
                .position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()))
                .icon(BitmapDescriptorFactory.fromView(markerView));
        aMap.addMarker(opt);
    }

    /**
     * 调整位置
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A new tag on each click means a reply to an earlier, abandoned chooser no longer
        // matches.
        eventTagChooseLocation = DateFormatUtils.getTimeStamp();
        StartUtils.GoMapChooseLocation(context, eventTagChooseLocation, context.getString(R.string.location_map_fine_tuning), false, true, true, true, false);
        // Returning true consumes the click, so the map's default marker-click handling does not
        // run.
        return true;
    }

    /**
     * 转发MapView生命周期
     */
    public void mapViewOnCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void mapViewOnResume() {
        mapView.onResume();
    }

    public void mapViewOnPause() {
        mapView.onPause();
    }

    public void mapViewOnSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    /**
     *
     * @param crmEvent 获取用户选择完客户（或者联系人、项目）并且点击确认之后的事件
     */
    public void showSelectContent(CRMCommonSelectedEvent crmEvent) {
        // A null or empty selection is ignored, leaving the row label and the stored event
        // unchanged.
        if (crmEvent != null && crmEvent.selectBeanList != null && crmEvent.selectBeanList.size() > 0) {
            CRMBaseHomeList.CRMBaseResultBean bean = null;
            // The class of the first element decides which row is updated. For example, three
            // ContactBeans store contactEvent and label the contact row "3个联系人", while a single
            // ClientBean shows its CardName on the client row.
            if (crmEvent.selectBeanList.get(0) instanceof CRMClientHomeList.ClientBean) {
                clientEvent = crmEvent;
                if (crmEvent.selectBeanList.size() == 1) {
                    bean = crmEvent.selectBeanList.get(0);
                    clientItem.setRightTextValueString(((CRMClientHomeList.ClientBean) bean).CardName);
                } else {
                    clientItem.setRightTextValueString(crmEvent.selectBeanList.size() + "个客户");
                }

            } else if (crmEvent.selectBeanList.get(0) instanceof CRMContactHomeList.ContactBean) {
                contactEvent = crmEvent;
                if (crmEvent.selectBeanList.size() == 1) {
                    bean = crmEvent.selectBeanList.get(0);
                    contactItem.setRightTextValueString(((CRMContactHomeList.ContactBean) bean).Name);
                } else {
                    contactItem.setRightTextValueString(crmEvent.selectBeanList.size() + "个联系人");
                }
            } else if (crmEvent.selectBeanList.get(0) instanceof CRMProjectHomeList.ProjectBean) {
                projectEvent = crmEvent;
                if (crmEvent.selectBeanList.size() == 1) {
                    bean = crmEvent.selectBeanList.get(0);
                    programItem.setRightTextValueString(((CRMProjectHomeList.ProjectBean) bean).PrjName);
                } else {
                    programItem.setRightTextValueString(crmEvent.selectBeanList.size() + "个项目");
                }
            }
        }
    }
}
