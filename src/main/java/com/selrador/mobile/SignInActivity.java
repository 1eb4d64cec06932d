/*
 * Runs a sign-in (check-in) screen: it waits for a GPS fix, shows the position as a marker on an
 * AMap map, and lets the user attach a photo, remark, contacts, partners, projects and a copy-to
 * list before sending everything as one OAMasterEntity. Location arrives through gpsHandler, which
 * calls init() on the first fix to set up the map, marker and photo path. Tapping the marker opens
 * an address list, and the chosen address is geocoded back into mLocation in onGeocodeSearched,
 * which redraws the map. Each picker is a startActivityForResult whose request code
 * onActivityResult routes back into mEntity or the selection fields. determinSubmit gates on
 * location, address and copy-to rules, and submit builds the attachments and posts from a worker
 * thread, with submitHandler handling the reply.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.selrador.mobile.bean.Attachment;
import com.selrador.mobile.bean.LocateData;
import com.selrador.mobile.bean.OAMasterEntity;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.SelectSendScopeActivity05Return;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.GpsService;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.Progress_Bar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 签到
 *
 */
public class SignInActivity extends BaseActivity implements AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener{
    /**
     * Full-screen preview dialog built by showImageInDialog; kept as a field so the click listener
     * on its content view can dismiss it.
     */
    Dialog dialog;
    /**
     * Text returned by the remark dialog (request 1003); copied into mEntity.Content on every GPS
     * message and again in submit.
     */
    private String  remark;
    /**
     * Map view whose lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState, onDestroy)
     * are forwarded from the matching activity callbacks.
     */
    MapView mMapView = null;
    /**
     * Current position: set from each GPS message, or replaced by a synthetic location in
     * onGeocodeSearched; null until the first fix, and determinSubmit and submit refuse to proceed
     * while it is null.
     */
    AMapLocation mLocation = null;
    /**
     * Guards init() so that a GPS message runs it only once; the geocode path calls init()
     * directly regardless of this flag.
     */
    boolean                                    mIsInit           = false;
    /**
     * My-location display type, cycled through 1, 2 and 3 by locate(); starts at 1, so the first
     * tap selects 2.
     */
    int                                        mLocateType       = 1;
    /**
     * Submit button; made unclickable while a submission is in flight and made clickable again
     * only when the server replies with a non-200 status.
     */
    Button signin_ok;
    Timer                 mTimer;
    AMap                  mMap;

    //邮件类
    OAMasterEntity mEntity;

    /**
     * Path of the camera output and stamped photo on external storage; null until init() runs,
     * which makes takePhoto show the memory-card toast before the first fix.
     */
    String mRecFile;//图片存储位置
    /**
     * Request code for the camera intent; onActivityResult lets this code through even when the
     * result Intent is null.
     */
    final int REQ_PHOTO = 12;
    private Context context;
    Company company;
    private String siginAddress;

    /**
     * When true, dismissing the preview dialog launches the camera again, so viewing an existing
     * photo leads straight into a retake.
     */
    boolean mTakePhoto;

    TextView signin_copycontent;

    /**
     * Once true, init() keeps an existing photo file instead of deleting it; set by the first
     * init() and by a copy-to result returned during submission.
     */
    private boolean isSelectAddressBack;
    /**
     * Last copy-to scope selection, passed back to the scope picker so it reopens with the
     * previous choice.
     */
    SelectSendScopeActivity05Return mSssa;
    ArrayList<MasterDataPartnersItems> mArrayPartner;
    ArrayList<MasterDataContactsItems> mAarrayContact;
    private ArrayList<ProjectDataItems> save_list_ProjectData;//项目

    /**
     * Sets up the map, starts GPS updates and pre-fills the copy-to list according to the
     * company's SignInCCType before any fix has arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The GPS request comes before the map setup below, but its handler can only run after
        // onCreate returns, so mMapView and mMap are already assigned by the time init() is
        // called.
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_signin);
        mEntity  = new OAMasterEntity();
        company = Company.getInstance();

        //请求位置信息
        GpsService.requestGps(gpsHandler);

        mMapView = (MapView) findViewById(R.id.mapview);
        mMapView.onCreate(savedInstanceState);
        signin_ok = (Button) findViewById(R.id.signin_ok);
        //初始化地图
        mMap = mMapView.getMap();
        // Zoom level 18 is applied once here; init() and locate() only move the camera, so the
        // zoom persists.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        signin_copycontent = (TextView) findViewById(R.id.signin_copycontent);
        //如果是上级领取
        switch (company.SignInCCType) {
            // Type 2 copies the sign-in to the current user's leader: the user record is looked up
            // by userSign and then its Leader; if either lookup fails, nothing is pre-filled.
            case SIGN_TYPE_2:{
                T_OUSI tousi =  CommonQuery.queryUserByUserSign(Company.getInstance().userSign);
                if(tousi != null){
                    T_OUSI tousi1 =  CommonQuery.queryUserByUserSign(tousi.Leader);
                    if(tousi1 != null){
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(tousi1.UserName);
                        mEntity.setCCUsers(strings);
                        signin_copycontent.setText(tousi1.UserName);
                    }
                }
                break;
            }
            // Type 3 copies the sign-in to one fixed user configured in Company.SignInCCUser; if
            // that user is not found, the list stays unset.
            case SIGN_TYPE_3:{
                T_OUSI tousi =  CommonQuery.queryUserByUserSign(company.SignInCCUser);
                if(tousi != null){
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(tousi.UserName);
                    signin_copycontent.setText(tousi.UserName);
                    mEntity.setCCUsers(strings);
                }
                break;
            }
        }

    }
    /**
     * Prepares the map for the current mLocation: it wipes earlier overlays, installs
     * locationSource, sets the photo path and adds one marker labelled with siginAddress;
     * mLocation must not be null here.
     */
    void init() {
        // Clearing first keeps a single marker on the map when init() runs again after a new
        // address is geocoded.
        mMap.clear();
        //设置手机界面代理，在此类中的locationSource方法中获取地址信息，
        //和位置
        mMap.setLocationSource(locationSource);
        mMap.getUiSettings().setZoomControlsEnabled(false);

        //启动增加位置文件图层显示
        mMap.setMyLocationEnabled(true);

        //设置定位类型
        mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // The path is rebuilt on every call but is always the same file, so a photo survives
        // re-initialisation unless the deletion below runs.
        mRecFile = Environment.getExternalStorageDirectory().getPath() + "/spd_image.jpg";

        File file = new File(mRecFile);

        // The old photo is deleted only on the first init(), which drops any file left over from
        // an earlier sign-in; after that the flag stays true, so later redraws keep the user's
        // photo.
        if(!isSelectAddressBack)
        {
            file.delete();
            isSelectAddressBack = true;
        }

        // Set here rather than in the handler so that an init() triggered from the geocode path
        // also stops the GPS handler from running init() again.
        mIsInit = true;

        //添加一个地址图标
        LayoutInflater li = LayoutInflater.from(this);
        // The marker icon is rendered from an inflated view, so its label is fixed at the address
        // current when init() runs; a later GPS address update changes the title text but not this
        // marker.
        View ve = li.inflate(R.layout.signin_address_linear,null);
        TextView tvAddress = (TextView) ve.findViewById(R.id.tv_address);
        tvAddress.setText(siginAddress);
        MarkerOptions mo = new MarkerOptions().position(new LatLng(mLocation.getLatitude(),mLocation.getLongitude())).icon(BitmapDescriptorFactory.fromView(ve));
        mMap.addMarker(mo);
        // Marker clicks go to onMarkerClick, which opens the address list with request code 1002.
        mMap.setOnMarkerClickListener(this);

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
        GpsService.requestStop(gpsHandler);
        mMapView.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * The photo path is saved so that, if the activity is recreated while the camera is open, the
     * REQ_PHOTO result can still find the file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mRecFile", mRecFile);
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mRecFile = savedInstanceState.getString("mRecFile");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Advances the location display mode in the cycle 1 → 2 → 3 → 1 and recentres the camera on
     * mLocation when a fix exists.
     */
    public void locate()
    {
        mLocateType++;
        if(mLocateType > 3){
            mLocateType = 1;
        }
        mMap.setMyLocationType(mLocateType);
        if(mLocation != null){
            CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            mMap.animateCamera(update);
        }
    }

    /**
     * Launches the camera with EXTRA_OUTPUT pointing at mRecFile, so the full-size image is
     * written to that file and the result Intent may be null.
     */
    void takePhoto(){
        if (UtilTool.isExistCard() && !TextUtils.isEmpty(mRecFile)) {//判断内存卡是否存在
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mRecFile)));
            // The camera is started only when UtilTool.isExterProgramResponse accepts the intent;
            // otherwise the tap does nothing and shows no toast.
            if(UtilTool.isExterProgramResponse(intent, context)){
                startActivityForResult(intent, REQ_PHOTO);
            }
        }else {
            UtilTool.toastShow(this, getResources().getString(R.string.memory_card_does_not_exist));

        }
    }

    /**
     * Dispatches every button on the screen. Each picker uses its own request code (10 partners, 9
     * contacts, 0 copy-to, 1003 remark, 1004 projects), and onActivityResult routes results by
     * those codes.
     */
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.signin_back){
            finish();
        }
        else if (id == R.id.signin_ok){
            determinSubmit();
        }
        else if(id == R.id.signin_partner)
        {
            //选择合作伙伴
            String DataType = "6";
            // Data type "6" limits the partner list and "8" offers all partners when the company
            // sets ShareChooseAllBP to 1; the contact and project pickers below use the same
            // pattern with other codes.
            if (Company.getInstance().ShareChooseAllBP == 1)
            {
                //全部
                DataType = "8";
            }

            Bundle bundle = new Bundle();// Bundle更方便数据存取
            bundle.putString("option", "multi_choice");
            bundle.putString("dataType", DataType);// 标识
            //回调的Activity
            bundle.putInt("id", 10);
            //初始值
            bundle.putParcelableArrayList("save_list_Partners_return", mArrayPartner);
            //				调用
            UtilTool.startActivityForResult(SignInActivity.this, GeneralActivity.class, bundle,10);
        }else if(id == R.id.signin_contact)
        {
            String DataType = "4";
            if (Company.getInstance().ShareChooseAllCntct == 1) {
                //全部
                DataType = "5";
            }
            Bundle bundle = new Bundle();
            bundle.putString("option", "multi_choice");
            //回调的Activity
            bundle.putInt("id", 9);
            //标识
            bundle.putString("dataType", DataType);
            //初始值
            bundle.putParcelableArrayList("master_data_contacts_save_list", mAarrayContact);
            UtilTool.startActivityForResult(SignInActivity.this, GeneralActivity.class, bundle,9);
        }
        else if (id == R.id.signin_locate)
        {
            locate();
        }else if (id == R.id.signin_photo)
        {
            // With a photo already taken, the tap shows a preview whose dismissal retakes the
            // photo; without one, the camera opens directly.
            if(photoFileExists())
                showImageInDialog(true);
            else
                takePhoto();
        }else if(id == R.id.signin_copyto)
        {
            Bundle bundle = new Bundle();
            bundle.putString("option", "multi_choice");
            //回调的Activity
            bundle.putInt("id", 0);
            bundle.putSerializable("SelectSendScopeActivity05Return", mSssa);//上次选的数值
            UtilTool.startActivityForResult(SignInActivity.this, GeneralActivity.class, bundle,
                    0);
        }
        else if(id == R.id.signin_remark)
        {
            //申请说明
            Intent intent = new Intent(this, DialogActivity.class);
            Bundle b = new Bundle();
            b.putInt("type", 1003);
            // The current remark is passed as originalValue so the dialog opens pre-filled for
            // editing.
            if (remark != null) {
                b.putString("originalValue", remark);
            }
            b.putString("title", getString(R.string.remark));
            intent.putExtras(b);
            startActivityForResult(intent, 1003);
        }else if(id == R.id.signin_project){
            //项目
            Bundle bundle = new Bundle();
            String datatype = "3";
            if (Company.getInstance().ShareChooseAllProject == 1) {
                //全部
                datatype = "4";
            }
            bundle.putString("dataType", datatype);
            bundle.putParcelableArrayList("save_list_ProjectData_return",
                    save_list_ProjectData);
            // Unlike the other pickers, the project picker also receives a resultCode of 109 and
            // the id 12, and its request code is SIGN_TYPE_PROJECT (1004).
            bundle.putInt("resultCode", 109);
            bundle.putInt("id", 12);
            UtilTool.startActivityForResult((Activity) context,
                    GeneralActivity.class, bundle, SIGN_TYPE_PROJECT);
        }

    }
    /**
     * Request code for the project picker. SIGN_TYPE_0..3 are the values of Company.SignInCCType:
     * 0 needs no copy-to, 1 requires the user to pick one, 2 adds the leader and 3 adds a fixed
     * user.
     */
    private static final int SIGN_TYPE_PROJECT = 1004;
    private static final int SIGN_TYPE_0 = 0;
    private static final int SIGN_TYPE_1 = 1;
    private static final int SIGN_TYPE_2 = 2;
    private static final int SIGN_TYPE_3 = 3;

    /**
     * Checks run in order: location, address, copy-to rules, then submission. Under type 1 with no
     * copy-to, the scope picker opens with request 1001; its result stores the selection and calls
     * this method again, so the picker reopens until something is chosen.
     */
    private void determinSubmit(){
        if(mLocation == null) {
            UtilTool.toastShow(this, getString(R.string.signin_locate_fail));
        }else if(TextUtils.isEmpty(siginAddress)){
            UtilTool.toastShow(this, getString(R.string.get_locate_data_wait));
        }else if(company.SignInCCType == SIGN_TYPE_1 && (mEntity.getCCUsers().size() == 0 && TextUtils.isEmpty(mEntity.RangeDesc))) {
            Bundle bundle = new Bundle();
            bundle.putString("option", "multi_choice");
            //回调的Activity
            bundle.putInt("id", 0);
            bundle.putSerializable("SelectSendScopeActivity05Return", mSssa);//上次选的数值
            UtilTool.startActivityForResult(SignInActivity.this, GeneralActivity.class, bundle,
                    1001);
        }else if(company.SignInCCType != SIGN_TYPE_0 && (mEntity.getCCUsers().size() == 0 && TextUtils.isEmpty(mEntity.RangeDesc))){
            UtilTool.toastShow(this, getString(R.string.send_scode));
        }else {
            // Blocking the button before submit() prevents a second tap from starting another
            // upload thread while the first is running.
            signin_ok.setClickable(false);
            submit();
        }
    }

    /**
     * Routes each picker's result by request code. The early return skips super for null data,
     * except for the camera, whose EXTRA_OUTPUT result may carry no Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null && requestCode != REQ_PHOTO) {
            return;
        }
        // Partner and contact results replace the previous selection completely and show a count
        // badge, which is hidden when the list is empty.
        if(requestCode == 10)
        {
            //合作伙伴
            mArrayPartner = data.getParcelableArrayListExtra("save_list_Partners_return");

            TextView signin_partner_num = (TextView) findViewById(R.id.signin_partner_num);
            if(mArrayPartner != null && mArrayPartner.size() > 0) {
                signin_partner_num.setText(String.valueOf(mArrayPartner.size()));
                signin_partner_num.setVisibility(View.VISIBLE);
            }else
                signin_partner_num.setVisibility(View.INVISIBLE);
        }else if (requestCode == 9)
        { //回调  联系人
            mAarrayContact = data.getParcelableArrayListExtra("master_data_contacts_save_list");
            TextView signin_contact_num = (TextView) findViewById(R.id.signin_contact_num);
            if(mAarrayContact != null && mAarrayContact.size() > 0){
                signin_contact_num.setText(String.valueOf(mAarrayContact.size()));
                signin_contact_num.setVisibility(View.VISIBLE);
            }
            else
                signin_contact_num.setVisibility(View.INVISIBLE);
        }else if(requestCode == REQ_PHOTO){
            // The photo is stamped only when the camera reports RESULT_OK and the file was
            // actually written.
            if(resultCode == RESULT_OK){
                TextView signin_photo_num = (TextView) findViewById(R.id.signin_photo_num);
                if(photoFileExists()){
                    createMark();
                    signin_photo_num.setVisibility(View.VISIBLE);}
                else
                    signin_photo_num.setVisibility(View.INVISIBLE);
            }
        }
        else if(requestCode == 0 )//抄送
        {
            String fullCompany = data.getStringExtra("fullCompany");
            mEntity.RangeDesc = data.getStringExtra("showContent");
            ArrayList<String> valueList = data.getStringArrayListExtra("value");
            //参数保存当前选择状态
            mSssa =
                    (SelectSendScopeActivity05Return) data
                            .getSerializableExtra("SelectSendScopeActivity05Return");//回调值
            TextView signin_copycontent = (TextView) findViewById(R.id.signin_copycontent);
            signin_copycontent.setText(mEntity.RangeDesc);
            // IsPublic becomes 1 only when the picker returns a non-empty fullCompany value, and 0
            // otherwise.
            mEntity.IsPublic = 0;
            if(!TextUtils.isEmpty(fullCompany)){
                mEntity.IsPublic = 1;
            }
            switch (company.SignInCCType){
                case SIGN_TYPE_2:{
                    T_OUSI tousi =  CommonQuery.queryUserByUserSign(Company.getInstance().userSign);
                    if(tousi != null){
                        //有上级
                        T_OUSI tousi1 =  CommonQuery.queryUserByUserSign(tousi.Leader);
                        if(tousi1 != null) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(tousi1.UserName);
                            mEntity.setCCUsers(strings);
                            mEntity.RangeDesc += "、" + tousi1.UserName;
                            signin_copycontent.setText(mEntity.RangeDesc);
                            // When the list holds just the automatic name, the picked users are
                            // appended after it, so the required recipient always comes first.
                            if(mEntity.getCCUsers().size() == 1 && mEntity.getCCUsers().contains ( tousi1.UserName)){
                                mEntity.getCCUsers().addAll(valueList);
                            }
                        }else {
                            mEntity.setCCUsers(valueList);
                        }
                    }else {
                        // If the current user record is missing, the method returns here and never
                        // calls super.onActivityResult.
                        return;
                    }
                    break;
                }
                case SIGN_TYPE_3:{
                    T_OUSI tousi =  CommonQuery.queryUserByUserSign(company.SignInCCUser);
                    if(tousi != null){
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(tousi.UserName);
                        mEntity.RangeDesc += "、" + tousi.UserName;
                        signin_copycontent.setText(mEntity.RangeDesc);
                        mEntity.setCCUsers(strings);
                        if(mEntity.getCCUsers().size() == 1 && mEntity.getCCUsers().contains ( tousi.UserName)){
                            mEntity.getCCUsers().addAll(valueList);
                        }
                    }else {
                        mEntity.setCCUsers(valueList);
                    }
                    break;
                }
                default:
                    mEntity.setCCUsers(valueList);
                    break;
            }
        }
        else if(requestCode == 1001)//提交时抄送
        {
            isSelectAddressBack  = true;
            String fullCompany = data.getStringExtra("fullCompany");
            mEntity.RangeDesc = data.getStringExtra("showContent");
            ArrayList<String> valueList = data.getStringArrayListExtra("value");
            //参数保存当前选择状态
            mSssa =
                    (SelectSendScopeActivity05Return) data
                            .getSerializableExtra("SelectSendScopeActivity05Return");//回调值
            TextView signin_copycontent = (TextView) findViewById(R.id.signin_copycontent);
            signin_copycontent.setText(mEntity.RangeDesc);
            mEntity.IsPublic = 0;
            if(!TextUtils.isEmpty(fullCompany)){
                mEntity.IsPublic = 1;
            }
            mEntity.setCCUsers(valueList);

            determinSubmit();
        }
        else if(resultCode == 1002) //返回位置数据
        {
            String cityname = data.getStringExtra("cityName");  //城市名称，监听返回数据的方法用
            String address = data.getStringExtra("addressName");  //通用地址名称
            siginAddress = address;
            // GPS updates stop here so that later fixes cannot overwrite the address the user
            // picked; from now on mLocation comes only from onGeocodeSearched.
            GpsService.requestStop(gpsHandler);
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            GeocodeQuery query = new GeocodeQuery(address, cityname);
            // The search is asynchronous; its result arrives in onGeocodeSearched, which closes
            // the progress bar shown next.
            geocoderSearch.getFromLocationNameAsyn(query);//异步方法
            // The progress bar is closed in onGeocodeSearched.
            Progress_Bar.show(context);
        }
        else if (requestCode == 1003) //remark
        {
            // An empty returned remark hides the badge, because it is set to GONE first and made
            // visible only when text exists.
            remark = data.getStringExtra("return_value");
            TextView signin_remark_num = (TextView) findViewById(R.id.signin_remark_num);
            signin_remark_num.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(remark))
                signin_remark_num.setVisibility(View.VISIBLE);
        }else if(requestCode == SIGN_TYPE_PROJECT){
            save_list_ProjectData = data
                    .getParcelableArrayListExtra("save_list_ProjectData_return");

            TextView edit_project_num = (TextView) findViewById(R.id.signin_project_num);
            if (save_list_ProjectData != null && save_list_ProjectData.size() > 0)
            {
                edit_project_num.setText(String.valueOf(save_list_ProjectData.size()));
                edit_project_num.setVisibility(View.VISIBLE);
            }else{
                edit_project_num.setVisibility(View.INVISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives each location fix from GpsService; msg.obj must be an AMapLocation. The first
     * message builds the map through init(), and later ones only refresh mLocation, the address
     * and the title.
     */
    @SuppressLint("HandlerLeak")
    Handler gpsHandler = new Handler(){
        public void handleMessage(Message msg) {
            LogUtils.I("klog","gpsHandler");
            // mLocation is replaced on every message, so locationSource, locate() and submit()
            // always use the latest fix.
            mLocation = (AMapLocation) msg.obj;
            //保存位置
            siginAddress = mLocation.getAddress();
            if(!mIsInit)
                init();
            TextView tvAddress = (TextView) findViewById(R.id.signin_title);
            mEntity.Content = remark;
            tvAddress.setText(siginAddress);
        };
    };

    /**
     * Returns false while the path is not yet set, so the photo button and submit treat a missing
     * path the same as a missing file.
     */
    boolean photoFileExists(){
        return TextUtils.isEmpty(mRecFile) ? false: new File(mRecFile).exists();
    }

    /**
     * Overwrites the photo with a stamped copy. Four red bold lines are drawn 35 px apart upward
     * from the bottom edge at x = 20: address, user name, date and time. For a 1280 px tall image,
     * the baselines are 1245, 1210, 1175 and 1140, so the time ends up on top.
     */
    void createMark(){
        AMapLocation loc = mLocation;
        Bitmap oribmp = SetImage.decodeFile(mRecFile);
        // The decoded image is drawn onto a fresh ARGB_8888 bitmap so the text can be painted onto
        // a mutable copy.
        Bitmap bmp = Bitmap.createBitmap(oribmp.getWidth(),oribmp.getHeight(), Bitmap.Config.ARGB_8888);//建立一个空的BItMap
        Canvas canvas = new Canvas(bmp);//初始化画布

        Paint photoPaint=new Paint(); //建立画笔
        photoPaint.setDither(true); //获取跟清晰的图像采样
        photoPaint.setFilterBitmap(true);//过滤一些
        canvas.drawBitmap(oribmp, 0f, 0f, photoPaint);//将原图绘制到画布上

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);// 建立画笔
        textPaint.setTextSize(30);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.RED);
        textPaint.setShadowLayer(3f, 1, 1,getResources().getColor(android.R.color.background_dark));

        float PosX = 20f;
        float PosY = oribmp.getHeight();
        float stepY = 35f;

        // The address line is skipped when there is no location or address, leaving that bottom
        // row blank while the other rows keep their positions.
        if(loc != null && siginAddress != null){
            canvas.drawText(siginAddress, PosX, PosY - stepY, textPaint);
        }
        canvas.drawText(Company.getInstance().userName, PosX, PosY - stepY*2, textPaint);
        // The formatted "yyyy-MM-dd HH:mm" string splits on its single space into a date part and
        // a time part, which are drawn on separate lines.
        String str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        String[] tt = str.split(" ");
        canvas.drawText(tt[0], PosX, PosY - stepY*3, textPaint);
        canvas.drawText(tt[1], PosX, PosY - stepY*4, textPaint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        try {
            // JPEG quality 100 keeps the stamp sharp; submit() later shrinks the same file before
            // uploading it.
            FileOutputStream out = new FileOutputStream(mRecFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both bitmaps are recycled to free pixel memory; the file on disk is now the only copy.
        oribmp.recycle();
        bmp.recycle();
    }

    /**
     * Shows the stored photo full screen and records whether dismissal should open the camera
     * again; if decoding returns null, no dialog is shown.
     */
    void showImageInDialog(boolean takephoto){
        mTakePhoto = takephoto;
        Bitmap bmp = SetImage.decodeFile(mRecFile);
        if(bmp != null){
            dialog = new Dialog(this, R.style.Dialog_Fullscreen);

            LayoutInflater li = LayoutInflater.from(this);
            View ve = li.inflate(R.layout.chat_showimage,null);

            int bw = bmp.getWidth();
            int bh = bmp.getHeight();
            // Landscape images (width greater than height) are rotated 90° for display only; the
            // file on disk keeps its orientation.
            if(bw > bh){ //图片需要旋转
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bw, bh, matrix, true);
                bmp.recycle();
                bmp = newbmp;
            }

            ImageView iv = (ImageView) ve.findViewById(R.id.chat_imageshow);
            iv.setImageBitmap(bmp);
            dialog.setContentView(ve);
            // Tapping anywhere on the image dismisses the dialog, which then triggers the retake
            // check below.
            ve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(mTakePhoto)
                        takePhoto();
                }
            });
            dialog.show();
        }
    }

    /**
     * Supplies the map's my-location layer with the activity's own fix instead of letting the map
     * locate itself; on activation it pushes the current mLocation once and keeps the listener.
     */
    LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(LocationSource.OnLocationChangedListener listener) {
            if(listener!=null){
                listener.onLocationChanged(mLocation); // 显示系统小蓝点
                mListener = listener;
            }
        }

        @Override
        public void deactivate() {
        }
    };
    LocationSource.OnLocationChangedListener mListener;

    /**
     * Rebuilds the attachment list from the current selections, then uploads the photo and posts
     * the entity on a worker thread. The list is cleared first, so a retry after a failed reply
     * does not duplicate attachments.
     */
    void submit(){
        if(mLocation != null)
        {
            // OrderType 15 marks the entity as a sign-in when the server creates it.
            mEntity.OrderType = 15;
            List<Attachment> ments = mEntity.getAttachments();
            ments.clear();
            Attachment attm = new Attachment();
            // MediaType codes used here: 5 address with coordinates, 7 contact, 6 partner, 8
            // project, 1 photo.
            attm.MediaType = 5; //地址
            attm.Content = siginAddress;
            attm.Lng = String.valueOf(mLocation.getLongitude());
            attm.Lat = String.valueOf(mLocation.getLatitude());
            ments.add(attm);
            mEntity.Content = remark;
            if(mAarrayContact != null && mAarrayContact.size() > 0)
            {
                for(int i=0;i<mAarrayContact.size();i++)
                {
                    MasterDataContactsItems m = mAarrayContact.get(i);

                    Attachment attm1 = new Attachment();
                    attm1.MediaType = 7;

                    attm1.CntctCode = m.getCntctCode();

                    attm1.Content = m.getName();
                    attm1.CardCode = m.getCardCode();

                    ments.add(attm1);
                }
            }
            if(mArrayPartner != null && mArrayPartner.size() > 0)
            {
                for(int i=0;i<mArrayPartner.size();i++)
                {
                    MasterDataPartnersItems m = mArrayPartner.get(i);

                    Attachment attm1 = new Attachment();
                    attm1.MediaType = 6;
                    attm1.CardCode = m.getCardCode();
                    attm1.Content = m.getCardName();
                    ments.add(attm1);
                }
            }
            if (save_list_ProjectData != null && save_list_ProjectData.size() > 0){
                for(int i = 0;i < save_list_ProjectData.size();i++)
                {
                    ProjectDataItems m = save_list_ProjectData.get(i);
                    Attachment attm1 = new Attachment();
                    // The project code is carried in the CntctCode field of the attachment.
                    attm1.CntctCode = m.getPrjCode();
                    attm1.Content = m.getPrjName();
                    attm1.MediaType = 8;
                    ments.add(attm1);
                }
            }
            // The photo's resize and upload and the submission run on their own thread; the
            // reply comes back on submitHandler, on the UI thread.
            new Thread() {
                public void run() {
                    if(photoFileExists())
                    {
                        Attachment attm2 = new Attachment();
                        attm2.MediaType = 1;
                        // The photo is re-encoded in place with the arguments 960 and 50 before
                        // upload, and the value returned by the upload becomes the attachment
                        // content.
                        SetImage.transImage(mRecFile, mRecFile, 960, 50);
                        attm2.Content = HttpClient.upLoadFile(mRecFile);
                        ments.add(attm2);
                    }
                    //提交
                    Gson gson = new Gson();
                    String req = gson.toJson(mEntity);
                    // The reply is delivered with what 0x01, matching the only case submitHandler
                    // handles.
                    HttpClient.HttpType(submitHandler, 0x01, ReqParam.oaCreate, req);
                }
            }.start();
        }
    }
    /**
     * On status 200, shows a success dialog and finishes if the dialog returns 1; any other status
     * re-enables the submit button so the user can try again.
     */
    Handler submitHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:{ //提交
                    if(msg.arg1 == 200){
                        if(MyDialog.showDialog(SignInActivity.this, null, getString(R.string.signin_sumbit_success), 2) == 1)
                            finish();
                    }else
                    {
                        //失败时
                        signin_ok.setClickable(true);
                    }

                    break;
                }
            }
            return true;
        };
    });

    @Override
    public boolean onMarkerClick(Marker marker) {
        Intent intent = new Intent(SignInActivity.this, LocalAddressList.class);
        intent.putExtra("lat", marker.getPosition().latitude);
        intent.putExtra("lnt", marker.getPosition().longitude);
        startActivityForResult(intent, 1002);
        return true;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    //在地址列表选择地址后通过地址名称获取坐标
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // The progress bar is closed first, so it also disappears when the search fails or finds
        // nothing; in those cases mLocation and the map stay unchanged.
        Progress_Bar.close();
        if (rCode == 0) {

            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first geocode match is used. It becomes a new AMapLocation with
                // accuracy 0, and init() then redraws the marker at that point with the picked
                // address.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                final String firstLatlongDes = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                LocateData locateData = new LocateData(address.getLatLonPoint().getLongitude(),
                        address.getLatLonPoint().getLatitude(), 0.0f,
                        address.getFormatAddress());
                //获取地址信息

                mLocation = new AMapLocation("dummyprovider");

                mLocation.setAccuracy(locateData.accuracy);
                mLocation.setLatitude(locateData.latitude);
                mLocation.setLongitude(locateData.longitude);
                mLocation.setAdCode(address.getAdcode());
                mLocation.setCity(address.getCity());
                mLocation.setDistrict(address.getDistrict());
                mLocation.setPoiName(address.getFormatAddress());
                mLocation.setProvince(address.getProvince());

                String addressname = address.getFormatAddress();
                TextView tvAddress = (TextView) findViewById(R.id.signin_title);
                tvAddress.setText(addressname);
                init();
            }
        }

    }
}
