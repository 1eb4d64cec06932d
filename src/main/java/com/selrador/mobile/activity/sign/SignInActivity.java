/*
 * Runs the sign-in screen. It gets the device position, shows it as a labelled marker on a map,
 * and lets the user attach customers, contacts, projects, a remark, copy recipients and a
 * watermarked photo before posting one OAMasterEntity as JSON. onCreate builds the views, seeds
 * preselected items from intent extras and asks for location permission. The fix arrives in
 * gpsHandler, which stores mLocation and signInAddress and redraws the map. Each picker returns
 * through onActivityResult, keyed by request code, and updates the shared lists and mEntity.
 * determinSubmit checks the preconditions, disables the button and starts submit on a pool thread,
 * and MyHandler carries upload and post results back to the main thread, where it either
 * re-enables the button or finishes the activity.
 */
package com.selrador.mobile.activity.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.location.LocalAddressFilterListActivity;
import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.bean.location.LocateData;
import com.selrador.mobile.bean.others.Attachment;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.permission.OnLocationPermissionListener;
import com.selrador.mobile.permission.OnTakePhotoPermissionListener;
import com.selrador.mobile.permission.OnWriteExternalStorageListener;
import com.selrador.mobile.service.GpsLocation;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyDownLoadDialog;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.ywim.configui.ConversationListUITool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description 签到
 */
public class SignInActivity extends BaseActivity implements AMap.OnMarkerClickListener
        , GeocodeSearch.OnGeocodeSearchListener,
        LocationSource {
    /**
     * Holds this activity so anonymous listeners and handlers can show dialogs, toasts and
     * progress without capturing an outer reference by name.
     */
    private Context context;
    /**
     * Singleton whose flags (IndustryType, PrivateCloud, SignInCCType, ShareChooseAll*,
     * SignBPartnerNotNull) decide which rows are shown and which checks apply throughout this
     * screen.
     */
    private Company company;

    private MapView mMapView = null;
    private AMap mMap;
    /**
     * Stays null until gpsHandler or onGeocodeSearched sets it; determinSubmit refuses to submit
     * while it is null, and setUpMap and submit dereference it without a check.
     */
    private AMapLocation mLocation = null;
    /**
     * Message code that submit sends to MyHandler when the photo upload returns no file name; it
     * shares the what space with codes 1, 2, 5 and 6 handled there.
     */
    public static final int UPLOAD_PIC_FAILED = 3;
    /**
     * Message code sent when the company requires a customer and none is selected.
     */
    public static final int SignBPartnerNotNull = 4;
    /**
     * The single record that is posted; initCopyUser, receiveSelectResult, setChouseUsers and
     * submit all write into it, and submit serializes it as it stands at that moment.
     */
    private OAMasterEntity mEntity;// OA实体类
    private Button mSignInOk;//提交签到
    private MasterDataPartnersItems mMasterDataPartnersItems;//选择的客户信息
    private MasterDataContactsItems masterDataContactsItem;//选择的联系人
    private ProjectDataItems projectDataItems;// 选择的项目
    /**
     * The partner, contact and project lists start from intent extras, are replaced wholesale by
     * picker results (possibly with null), are handed back to the pickers so earlier choices show
     * as selected, and are read by submit.
     */
    private ArrayList<MasterDataPartnersItems> mArrayPartner = new ArrayList<MasterDataPartnersItems>();
    private ArrayList<MasterDataContactsItems> mAarrayContact = new ArrayList<>();
    private ArrayList<ProjectDataItems> save_list_ProjectData = new ArrayList<ProjectDataItems>();//项目
    private TextView mPartnerCount;//客户计数显示
    private TextView contactNum;    //联系人计数显示
    private TextView projectFlag;//项目
    private TextView mCopyUsers;
    private CommonSelectedResult commonSelectedResult;
    /**
     * Copied from the fixed copy recipient; when it is 1 that user is not preset, and the picker
     * result replaces the copy list outright instead of being merged with that user.
     */
    private int locked;
    /**
     * Fixed copy recipient, looked up only when SignInCCType is 3; otherwise it stays null.
     */
    private T_OUSI user2;
    /**
     * Created in onCreate before any worker thread can post to it; it receives upload progress,
     * upload failure and post results.
     */
    private MyHandler myHandler;
    /**
     * 位置
     */
    private double latitude, longitude;
    /**
     * signInAddress comes from the GPS fix or the address picker; it must be non-empty to submit,
     * is drawn onto the photo, is sent as the address attachment, and becomes the content when
     * remark is empty.
     */
    private String signInAddress, remark;
    /**
     * A single fixed file, so each new photo overwrites the previous one; the camera writes to it
     * and createMark rewrites it in place.
     */
    private String mRecFile;// 拍照文件
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private final int TAKE_PHOTO_REQUEST_CODE = 12;
    /**
     * Request code for the project picker, matched in onActivityResult.
     */
    private static final int CHOUSE_PROJECT_RESULT_CODE = 1004;
    private static final int SIGN_TYPE_0 = 0;
    private static final int SIGN_TYPE_1 = 1;
    private static final int SIGN_TYPE_2 = 2;
    private static final int SIGN_TYPE_3 = 3;
    /**
     * While false, the next setUpMap deletes any leftover photo and then sets it to true; a
     * send-range result also sets it to true, which prevents that deletion.
     */
    private boolean isSelectAddressBack;
    /**
     * Set true after a failed upload so the next submit sends the already-compressed file without
     * shrinking it again; reset to false when a new photo is taken.
     */
    private boolean isRepeatUpload;
    /**
     * Byte size of the photo being uploaded, used by MyHandler as the denominator for the progress
     * percentage; it is written on the worker thread and read on the main thread.
     */
    public int allFileSize;//总发送字节


    /**
     * The order matters: mEntity and myHandler must exist before initView and initCopyUser write
     * into them, and initView must bind the views and map before the GPS callback can reach
     * setUpMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_signin);
        mEntity = new OAMasterEntity();
        myHandler = new MyHandler(this);
        company = Company.getInstance();
        initView(savedInstanceState);
        // 获取地理位置
        judgeLocation();
        initCopyUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs every lifecycle event forwarded to render and release its resources
        // correctly.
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
        // Stops GPS requests and drops queued messages on both handlers so no late callback
        // touches views of a destroyed activity.
        GpsLocation.requestStop();
        mMapView.onDestroy();
        if (gpsHandler != null) {
            gpsHandler.removeCallbacksAndMessages(null);
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The photo path is kept across recreation, since a camera launch can cause this activity
        // to be rebuilt before its result arrives.
        outState.putString("mRecFile", mRecFile);
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the saved path overrides the default one that initView assigned.
        mRecFile = savedInstanceState.getString("mRecFile");
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        // 地图
        mMapView = (MapView) findViewById(R.id.mapview);
        // MapView.onCreate has to receive the saved state before getMap is called; the map is
        // fetched once and kept in mMap.
        mMapView.onCreate(savedInstanceState);
        if (mMap == null) {
            mMap = mMapView.getMap();
        }
        mSignInOk = (Button) findViewById(R.id.signin_ok);
        mCopyUsers = (TextView) findViewById(R.id.signin_copycontent);
        TextView title = (TextView) findViewById(R.id.signin_title);
        RelativeLayout signin_partner = (RelativeLayout) findViewById(R.id.signin_partner);
        RelativeLayout signin_contact = (RelativeLayout) findViewById(R.id.signin_contact);
        title.setText(Constants.DEFAULT_SIGN_IN);
        // Hiding a row only removes the way to pick; partners or contacts preselected through
        // extras are still attached by submit.
        if (Company.getInstance().IndustryType == 1 || Company.getInstance().IndustryType == 2) {// 1租赁  2集团
            signin_partner.setVisibility(View.GONE);
            signin_contact.setVisibility(View.GONE);
        }
        if (Company.getInstance().IndustryType == 3) {// 3物流
            signin_partner.setVisibility(View.GONE);
        }
        mPartnerCount = (TextView) findViewById(R.id.signin_partner_num);
        contactNum = (TextView) findViewById(R.id.signin_contact_num);
        projectFlag = (TextView) findViewById(R.id.signin_project_num);
        //是否私有云用户
        if (company.PrivateCloud == 0) {
            RelativeLayout rl_project = (RelativeLayout) findViewById(R.id.signin_project);
            rl_project.setVisibility(View.GONE);
        }
        // Default photo path under external storage; havePermissionTakePhoto rebuilds the same
        // path if it has been emptied.
        mRecFile = Environment.getExternalStorageDirectory().getPath() + "/spd_image.jpg";
        Bundle bundle = getIntent().getExtras();
        // Each extra preselects at most one item, so its counter shows 1 and the matching list
        // starts with that single entry.
        if (bundle != null) {
            mMasterDataPartnersItems = bundle.getParcelable("master_data_partners_items");
            if (mMasterDataPartnersItems != null) {// 判断是否有选择的客户
                mPartnerCount.setVisibility(View.VISIBLE);
                mPartnerCount.setText(String.valueOf(1));
                mArrayPartner.add(mMasterDataPartnersItems);
            }

            masterDataContactsItem = bundle.getParcelable("master_data_contacts_items");
            if (masterDataContactsItem != null) {// 判断是否有选择的联系人
                contactNum.setVisibility(View.VISIBLE);
                contactNum.setText(String.valueOf(1));
                mAarrayContact.add(masterDataContactsItem);
            }

            projectDataItems = bundle.getParcelable("save_list_ProjectData_items");
            if (projectDataItems != null) {
                projectFlag.setVisibility(View.VISIBLE);
                projectFlag.setText(String.valueOf(1));
                save_list_ProjectData.add(projectDataItems);
            }
        }

    }

    /**
     * 前置工作：选择人
     */
    private List<T_OUSI> needFilterUserList = new ArrayList<>();
    /**
     * Both lists are handed to the copy picker only when it creates its first
     * CommonSelectedResult: needFilterUserList holds the fixed recipient for type 3, and
     * selectedUserList holds the preselected leader for type 2.
     */
    private List<T_OUSI> selectedUserList = new ArrayList<>();

    private void initCopyUser() {
        LogUtils.I("dragon", "抄送类型 = " + company.SignInCCType);
        T_OUSI user = DbUserUtils.getUserByUserSign(company.userSign);//自己
        switch (company.SignInCCType) {
            case 2:// 抄送直接上级
                if (user != null) {
                    T_OUSI leader = DbUserUtils.getUserByUserSign(user.Leader);
                    if (leader != null) {
                        mCopyUsers.setText(leader.UserName);
                        selectedUserList.add(leader);
                    }
                }
                break;
            case 3://固定抄送
                user2 = DbUserUtils.getUserByUserSign(company.SignInCCUser);
                if (user2 != null) {
                    locked = user2.Locked;//是否可以修改
                    if (locked != 1) {
                        if (!TextUtils.isEmpty(user2.UserName)) {//工作及动态无抄送的，这里做判断
                            mCopyUsers.setText(user2.UserName);
                            ArrayList<String> ccList = new ArrayList<>();
                            ccList.add("@" + user2.UserName);
                            mEntity.setCCUsers(ccList);
                            mEntity.RangeDesc = user2.UserName;
                        }
                    }
                    // The fixed user goes into the filter list whether or not it is locked, so the
                    // picker treats that user separately from the free choices.
                    needFilterUserList.add(user2);
                }
                break;
        }
    }


    /**
     * 判断定位权限
     */
    private void judgeLocation() {
        // 设置地图定位监听
        setOnLocationPermissionListener(new OnLocationPermissionListener() {
            // Runs only once permission is granted. It shows a progress dialog that gpsHandler
            // closes and asks for a fix, which arrives in gpsHandler as message 1 or 2; locate
            // calls judgeLocation again for each retry.
            @Override
            public void onLocation() {
                ProgressDialog.show(context);
                GpsLocation.requestGps(gpsHandler);
            }
        });
        // 检查定位权限
        getLocationPermission();
    }

    /**
     * The map calls this after setLocationSource; the cached mLocation is pushed once to draw the
     * location dot, and no continuous updates are registered.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        if (onLocationChangedListener != null) {
            onLocationChangedListener.onLocationChanged(mLocation);// 显示系统小蓝点
        }
    }

    /**
     * Nothing to undo, because activate registers no updates.
     */
    @Override
    public void deactivate() {

    }

    /**
     * Rebuilds the map from mLocation, which must be non-null: it clears overlays, styles the
     * location layer, adds one marker labelled with signInAddress, and zooms to level 18 on that
     * point.
     */
    void setUpMap() {
        mMap.clear();
        mMap.setLocationSource(this);// 设置定位监听
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 自定义系统定位蓝点
        mMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_normal));
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        mMap.setMyLocationStyle(myLocationStyle);

        File file = new File(mRecFile);
        // On the first call isSelectAddressBack is false, so a photo left from an earlier session
        // is deleted and the flag is set to true; relocating later keeps the current photo.
        if (!isSelectAddressBack) {// 不是选择地址返回时删除已拍的照片
            file.delete();
            isSelectAddressBack = isSelectAddressBack ? false : true;
        }

        // The address is rendered into a view that becomes the marker icon; tapping the marker
        // opens the nearby-address picker through onMarkerClick.
        View view = LayoutInflater.from(SignInActivity.this).inflate(R.layout.signin_address_linear, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_address);
        tv.setText(signInAddress);
        MarkerOptions opt = new MarkerOptions()
                .position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
                .icon(BitmapDescriptorFactory.fromView(view));
        mMap.addMarker(opt);

        mMap.setOnMarkerClickListener(this);

        LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

    }

    /**
     * The listener must be registered before the permission request because the grant is delivered
     * through it; a refusal does nothing.
     */
    void checkTakePhotoPermission() {
        this.setOnTakePhotoPermissionListener(new OnTakePhotoPermissionListener() {
            @Override
            public void onTakePhoto() {
                havePermissionTakePhoto();
            }

            @Override
            public void onRefuseTakePhoto() {
            }
        });
        this.getTakePhotoPermission();
    }

    /**
     * Needs an external storage card, otherwise it only shows a toast. EXTRA_OUTPUT makes the
     * camera write the full-size image to mRecFile, and the result returns under
     * TAKE_PHOTO_REQUEST_CODE.
     */
    private void havePermissionTakePhoto() {
        if (UtilTool.isExistCard()) {
            if (com.selrador.mobile.utils.TextUtils.isEmpty(mRecFile)) {
                mRecFile = Environment.getExternalStorageDirectory().getPath() + "/spd_image.jpg";
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mRecFile)));
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            // The camera is started only when UtilTool.isExterProgramResponse accepts the intent;
            // any exception while starting it is rethrown as an unchecked exception.
            if (UtilTool.isExterProgramResponse(intent, context)) {
                try {
                    startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
                } catch (Exception e) {
                    throw new RuntimeException("签到启动相机出现无法调取权限出现bug");
                }
            }
        } else {
            UtilTool.toastShow(SignInActivity.this, getResources().getString(
                    R.string.memory_card_does_not_exist));
        }
    }


    /**
     * Dispatches on the id of the clicked view; each branch either finishes the screen, submits,
     * or opens a picker whose result comes back through onActivityResult.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signin_back:
                this.finish();
                break;
            case R.id.signin_ok:
                determinSubmit();
                break;
            case R.id.signin_partner:
                chousePartner();
                break;
            case R.id.signin_contact:
                chouseContact();
                break;
            case R.id.signin_photo:
                chousePhoto();
                break;
            case R.id.signin_locate:
                locate();
                break;
            case R.id.signin_remark:
                addRemark();
                break;
            case R.id.signin_project:
                chouseProject();
                break;
            case R.id.signin_copyto:// 抄送人
                chouseCopyUser();
                break;
        }
    }

    /**
     * 是否做限制判断
     */
    private void determinSubmit() {
        // Checks run in order: no fix, then no address, then the copy rules, and only then the
        // submit. Example: with SignInCCType 1, an empty copy list and an empty RangeDesc, the
        // forced picker opens under 1001, and its result calls this method again. Any other
        // nonzero type in that state only shows a toast, and type 0 skips copy checks. The button
        // stays disabled until a MyHandler failure branch enables it again or the activity
        // finishes.
        if (mLocation == null) {
            UtilTool.toastShow(SignInActivity.this, getString(R.string.signin_locate_fail));
        } else if (com.selrador.mobile.utils.TextUtils.isEmpty(signInAddress)) {
            UtilTool.toastShow(SignInActivity.this, getString(R.string.get_locate_data_wait));
        } else if (company.SignInCCType == 1 && mEntity.getCCUsers().size() == 0 && com.selrador.mobile.utils.TextUtils.isEmpty(mEntity.RangeDesc)) {// 抄送设置
            forceChouseUser();// 抄送
        } else if (company.SignInCCType != 0 && mEntity.getCCUsers().size() == 0 && com.selrador.mobile.utils.TextUtils.isEmpty(mEntity.RangeDesc)) {
            UtilTool.toastShow(SignInActivity.this, getString(R.string.send_scode));// 分享
        } else {
            mSignInOk.setClickable(false);// 防止连续点击
            submit();
        }
    }

    /**
     * 强制选择人
     */
    private void forceChouseUser() {
        // Reuses the picker state from an earlier choice if one exists; a fresh state here carries
        // no filter or preselected users, unlike chouseCopyUser. The result returns under 1001.
        Intent intent = new Intent(context, CommonSelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择发送范围");
        if (commonSelectedResult == null) {
            commonSelectedResult = new CommonSelectedResult();
            commonSelectedResult.isSingleSelect = new boolean[]{false, false, false, false};
        }
        bundle.putSerializable("callback_result", commonSelectedResult);
        bundle.putIntArray("id", new int[]{0, 1, 2, 3});
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    /**
     * 签到选择客户
     */
    private void chousePartner() {
        // The data type sent to the picker is "6" by default and "8" when ShareChooseAllBP is 1;
        // the current list is passed so earlier choices show as selected, and the result returns
        // under 10.
        String dataType = "6";//BO客户BP
        if (Company.getInstance().ShareChooseAllBP == 1) {// 查看全部客户
            dataType = "8";//系统客户BP
        }
        Bundle bundle = new Bundle();
        bundle.putString("option", "multi_choice");
        bundle.putString("dataType", dataType);
        bundle.putInt("id", 10);
        bundle.putParcelableArrayList("save_list_Partners_return", mArrayPartner);
        UtilTool.startActivityForResult(this, GeneralActivity.class, bundle, 10);
    }

    /**
     * 签到选择联系人
     */
    private void chouseContact() {
        // Same pattern as chousePartner with "4" or "5" depending on ShareChooseAllCntct,
        // returning under 9.
        String dataType = "4";//联系人
        if (Company.getInstance().ShareChooseAllCntct == 1) {// 查看全部联系人
            dataType = "5";//联系人
        }
        Bundle bundle = new Bundle();
        bundle.putString("option", "multi_choice");//多选
        bundle.putInt("id", 9);
        bundle.putString("dataType", dataType);
        bundle.putParcelableArrayList("master_data_contacts_save_list", mAarrayContact);
        UtilTool.startActivityForResult(this, GeneralActivity.class, bundle, 9);
    }


    /**
     * 重新定位
     */
    private void locate() {
        // Clears overlays so the old marker disappears while waiting, then repeats the permission
        // and GPS request; the new fix redraws the map in setUpMap.
        if (this.mMap != null) {
            this.mMap.clear();
        }
        judgeLocation();
    }

    /**
     * 拍照
     */
    private void chousePhoto() {
        // App 采集图片文件夹权限
        this.setOnWriteExternalStorageListener(new OnWriteExternalStorageListener() {
            // With storage permission granted, an existing photo is previewed and can be replaced
            // from the dialog; otherwise camera permission is requested and the camera is opened.
            @Override
            public void onWriteExternalStorage() {
                if (photoFileExists()) {
                    showImageInDialog();
                } else {
                    checkTakePhotoPermission();
                }
            }

            @Override
            public void onRefuseWriteExternalStorage() {

            }
        });
        // The listener registered above receives the outcome of this request; a refusal does
        // nothing.
        this.getWriteExternalStoragePremission();
    }


    /**
     * 抄送人
     */
    private void chouseCopyUser() {
        // The picker state is created once with the filter and preselected lists; after that the
        // object stored by receiveSelectResult is sent back, so earlier choices reappear. The
        // result returns under 0.
        Intent intent = new Intent(context, CommonSelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择发送范围");
        if (commonSelectedResult == null) {
            commonSelectedResult = new CommonSelectedResult();
            commonSelectedResult.filterUserList = needFilterUserList;
            commonSelectedResult.selectedUserList = selectedUserList;
            commonSelectedResult.isSingleSelect = new boolean[]{false, false, false, false};
        }
        bundle.putSerializable("callback_result", commonSelectedResult);
        bundle.putIntArray("id", new int[]{0, 1, 2, 3});
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * 备注 CommonInputDialogActivity
     */
    private void addRemark() {
        // Passes the current remark so the input dialog opens prefilled; the text returns under
        // 1003 as "return_value".
        Intent intent = new Intent(this, CommonInputDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1003);
        if (remark != null) {
            bundle.putString("originalValue", remark);
        }
        bundle.putString("title", getString(R.string.remark));
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 1003);
    }

    /**
     * 选择项目
     */
    private void chouseProject() {
        // The project picker gets "3" or "4" depending on ShareChooseAllProject, plus the current
        // selection, and returns under CHOUSE_PROJECT_RESULT_CODE.
        Bundle bundle = new Bundle();
        String dataType = "3"; // 当前项目
        if (Company.getInstance().ShareChooseAllProject == 1) {// 所有项目
            dataType = "4";
        }
        bundle.putString("dataType", dataType);
        bundle.putParcelableArrayList("save_list_ProjectData_return", save_list_ProjectData);
        bundle.putInt("id", 12); // 项目
        UtilTool.startActivityForResult((Activity) context, GeneralActivity.class, bundle, CHOUSE_PROJECT_RESULT_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result returns early, so super.onActivityResult is skipped for it.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 9:// 选择联系人
                nullIntent(intent);
                // The list is replaced by whatever the picker returns, which may be null; submit
                // checks for null before iterating. The counter shows the size or is hidden when
                // nothing is left.
                mAarrayContact = intent.getParcelableArrayListExtra("master_data_contacts_save_list");
                if (mAarrayContact != null && mAarrayContact.size() > 0) {
                    contactNum.setText(String.valueOf(mAarrayContact.size()));
                    contactNum.setVisibility(View.VISIBLE);
                } else {
                    contactNum.setVisibility(View.INVISIBLE);
                }
                break;
            case 10:// 选择客户
                nullIntent(intent);
                mArrayPartner = intent.getParcelableArrayListExtra("save_list_Partners_return");
                if (mArrayPartner != null && mArrayPartner.size() > 0) {
                    mPartnerCount.setText(String.valueOf(mArrayPartner.size()));
                    mPartnerCount.setVisibility(View.VISIBLE);
                } else {
                    mPartnerCount.setVisibility(View.INVISIBLE);
                }
                break;
            case TAKE_PHOTO_REQUEST_CODE:// 拍照文件
                // Only RESULT_OK counts; the watermark is drawn only if the camera actually wrote
                // the file, and a new photo clears isRepeatUpload so it will be compressed once.
                if (resultCode == RESULT_OK) {
                    TextView photoFlag = (TextView) findViewById(R.id.signin_photo_num);
                    if (photoFileExists()) {
                        isRepeatUpload = false;
                        photoFlag.setVisibility(View.VISIBLE);
                        createMark();
                    } else {
                        photoFlag.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 1001:// 选择发送范围
                nullIntent(intent);
                // Setting this keeps setUpMap from deleting the photo if the map is redrawn after
                // the forced picker. A non-null result replaces the copy list and retries the
                // submit checks at once.
                isSelectAddressBack = true;
                listStr = receiveSelectResult(intent);
                if (listStr != null) {
                    mEntity.setCCUsers(listStr);
                    determinSubmit();
                } else {
                    return;
                }
                break;
            case 0://抄送人
                nullIntent(intent);
                listStr = receiveSelectResult(intent);
                if (listStr != null) {
                    // receiveSelectResult has already rewritten RangeDesc and the label. Type 3
                    // with a locked user takes the picked list as is. An unlocked type 3 user with
                    // a name is put in front: RangeDesc "B、C" becomes "A、B、C", and A is kept in
                    // the list. Other types leave the copy list unchanged.
                    switch (company.SignInCCType) {
                        case 1:
                            setChouseUsers();
                            break;
                        case 2:
                            setChouseUsers();
                            break;
                        case 3:
                            if (locked == 1) {
                                mEntity.setCCUsers(listStr);
                                break;
                            }
                            if (user2 == null) break;
                            if (TextUtils.isEmpty(user2.UserName)) break;
                            if (TextUtils.isEmpty(mEntity.RangeDesc)) {
                                mEntity.RangeDesc = user2.UserName;
                            } else {
                                mEntity.RangeDesc = user2.UserName + "、" + mEntity.RangeDesc;
                            }
                            mCopyUsers.setText(mEntity.RangeDesc);
                            setChouseUsers();
                            break;
                    }
                } else {
                    return;
                }
                break;
            case 1002://地图检索
                nullIntent(intent);
                // The picked address is used at once; GPS is stopped so a late fix cannot
                // overwrite it, and the map stays cleared until onGeocodeSearched turns the name
                // into coordinates and redraws it. latitude and longitude keep the GPS values.
                String cityName = intent.getStringExtra("cityName");
                String addressName = intent.getStringExtra("addressName");
                this.signInAddress = addressName;
                GpsLocation.requestStop();

                GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(this);
                GeocodeQuery query = new GeocodeQuery(addressName, cityName);
                geocoderSearch.getFromLocationNameAsyn(query);
                if (mMap != null) mMap.clear();
                break;
            case 1003:// 备注
                nullIntent(intent);
                // The remark flag is shown only for a non-empty remark; an empty value also makes
                // submit fall back to the address as content.
                remark = intent.getStringExtra("return_value");
                TextView remarkTV = (TextView) findViewById(R.id.signin_remark_num);
                remarkTV.setVisibility(View.GONE);
                if (!com.selrador.mobile.utils.TextUtils.isEmpty(remark)) {
                    remarkTV.setVisibility(View.VISIBLE);
                }
                break;
            case CHOUSE_PROJECT_RESULT_CODE:
                nullIntent(intent);
                // Same replacement rule as the partner and contact lists.
                save_list_ProjectData = intent.getParcelableArrayListExtra("save_list_ProjectData_return");
                if (save_list_ProjectData != null && save_list_ProjectData.size() > 0) {
                    projectFlag.setText(String.valueOf(save_list_ProjectData.size()));
                    projectFlag.setVisibility(View.VISIBLE);
                } else {
                    projectFlag.setVisibility(View.INVISIBLE);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private List<String> listStr;

    /**
     * Replaces the copy list with the newly chosen names, keeping the fixed recipient for type 3
     * and skipping duplicates, so repeated picks do not duplicate recipients.
     */
    private void setChouseUsers() {
        // Example: with fixed user "@A" and a picked list ["@A", "@B"], the result is ["@A",
        // "@B"]. Comparison uses the "@" form that receiveSelectResult produces, and user2 is
        // non-null here because case 3 checks it before calling.
        List<String> ccUsers = new ArrayList<>();
        if (company.SignInCCType == 3) {
            ccUsers.add("@" + user2.UserName);
        }
        for (String name : listStr) {
            if (!ccUsers.contains(name)) {
                ccUsers.add(name);
            }
        }
        mEntity.setCCUsers(ccUsers);
    }

    /**
     * 选择人回调
     */
    @Nullable
    private List<String> receiveSelectResult(Intent intent) {
        // Besides building the list, it replaces the stored picker state, rewrites RangeDesc and
        // its label (to empty when sendRangeInfo is empty), and sets IsPublic to 1 for "all" or 0
        // otherwise, only when a selection type came back. It returns null only when the result
        // object is missing; otherwise it returns a possibly empty list of "@" plus each user
        // name.
        Bundle bundle = intent.getExtras();
        commonSelectedResult = (CommonSelectedResult) bundle.getSerializable("callback_result");
        List<String> listStr;
        if (commonSelectedResult == null) {
            listStr = null;
        } else {
            // 1.分享规则
            String sendRangeInfo = commonSelectedResult.sendRangeInfo;
            if (!TextUtils.isEmpty(sendRangeInfo)) {// 分享规则
                mEntity.RangeDesc = sendRangeInfo;
            } else {
                mEntity.RangeDesc = "";
            }
            mCopyUsers.setText(mEntity.RangeDesc);
            // 2.判断选择的是全部、部分人、自定义
            boolean isSelectedAll;
            CommonSelectedResult.CommonSelectUser commonSelectUser = commonSelectedResult.commonSelectUser;
            if (commonSelectUser != null) {
                isSelectedAll = commonSelectUser.isSelectedAll;
                mEntity.IsPublic = 0;
                if (isSelectedAll) {
                    mEntity.IsPublic = 1;
                }
            }
            // 3. 发送逻辑
            List<T_OUSI> usersList = commonSelectedResult.getResultFilterAllUsers();
            listStr = new ArrayList<>();
            if (!(usersList == null || usersList.isEmpty())) {
                for (T_OUSI user : usersList) {
                    listStr.add("@" + user.UserName);
                }
            }
        }
        return listStr;
    }

    private void nullIntent(Intent intent) {
    }

    /**
     * An empty path counts as no photo, so the file system is not checked.
     */
    boolean photoFileExists() {
        boolean exists = false;
        if (!com.selrador.mobile.utils.TextUtils.isEmpty(mRecFile)) {
            File file = new File(mRecFile);
            exists = file.exists();
        }
        return exists;
    }


    /**
     * Rotates a compressed copy by the image's recorded rotation, draws it onto a new bitmap and
     * stacks text lines from the bottom up: address, user name, date, then time. It then
     * overwrites mRecFile as a JPEG at quality 100. Text is drawn only when both a location and an
     * address exist.
     */
    void createMark() {
        AMapLocation location = mLocation;
        int bitmapDegree = UtilTool.getBitmapDegree(mRecFile);
        String compressedImgPath = UtilTool.getCompressedImgPath(mRecFile);
        if (!com.selrador.mobile.utils.TextUtils.isEmpty(compressedImgPath)) {
            Bitmap zoomBitmap = BitmapFactory.decodeFile(compressedImgPath);// 位图

            Bitmap orgmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(bitmapDegree);
            orgmap = Bitmap.createBitmap(zoomBitmap, 0, 0, zoomBitmap.getWidth(),
                    zoomBitmap.getHeight(), matrix, true);
            zoomBitmap = orgmap;
            int screenWidth = UtilTool.screenWidth(this);
            UtilTool.screenHeight(this);
            int textSize = UtilTool.sp2px(context, 15f);// 文字
            // Text and spacing are scaled from screen pixels to image pixels. Example: 45 px text
            // on a 1080 px screen over a 2160 px wide image gives 90 px, and 60 px spacing gives a
            // line step of 120. The step is computed in int before becoming a float.
            textSize = textSize * zoomBitmap.getWidth() / screenWidth;

            int spacing = UtilTool.dip2px(context, 20f);

            float single = spacing * zoomBitmap.getWidth() / screenWidth;

            if (zoomBitmap != null) {
                /* 将bitmap作为画布 */
                Bitmap newBmp = Bitmap.createBitmap(zoomBitmap.getWidth(),
                        zoomBitmap.getHeight(), Bitmap.Config.ARGB_8888);//
                Canvas canvas = new Canvas(newBmp);

                // 防抖动和优化
                Paint photoPaint = new Paint();
                photoPaint.setDither(true);
                photoPaint.setFilterBitmap(true);

                canvas.drawBitmap(zoomBitmap, 0, 0, photoPaint);// 将原图打印在画布上

                float picHeight;
                float lineStartY = zoomBitmap.getHeight();
                if (location != null && signInAddress != null) {
                    // 位置

                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(textSize);// 文字
                    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    textPaint.setColor(Color.WHITE);
                    textPaint.setAntiAlias(true);
                    textPaint.setShadowLayer(3, 1, 1, ContextCompat.getColor(context, android.R.color.background_dark)); // 阴影层
                    // Wraps the address to the image width less the 20 px left inset; its measured
                    // height sets where the lines above it start.
                    StaticLayout sl_address = new StaticLayout(signInAddress, textPaint, zoomBitmap.getWidth() - 20,
                            Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
                    picHeight = sl_address.getHeight();
                    canvas.save();
                    // translate places the layout's top edge, so the address block ends exactly at
                    // the image bottom, and each following line is moved one more step upward.
                    canvas.translate(20f, lineStartY - picHeight);
                    sl_address.draw(canvas);
                    canvas.restore();

                    // 用户名
                    String userName = Company.getInstance().userName;
                    StaticLayout sl_userName = new StaticLayout(userName, textPaint, zoomBitmap.getWidth()
                            - 20, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
                    canvas.save();
                    canvas.translate(20f, lineStartY - picHeight - single);
                    sl_userName.draw(canvas);
                    canvas.restore();

                    // 日期
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                    String[] split = currentDate.split(" ");

                    StaticLayout sl_currentDate = new StaticLayout(split[0], textPaint, zoomBitmap.getWidth()
                            - 20, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
                    canvas.save();
                    canvas.translate(20f, lineStartY - picHeight - 2 * single);
                    sl_currentDate.draw(canvas);
                    canvas.restore();

                    // 时间
                    StaticLayout sl_currentTime = new StaticLayout(split[1], textPaint, zoomBitmap.getWidth()
                            - 20, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
                    canvas.save();
                    canvas.translate(20f, lineStartY - picHeight - 3 * single);
                    sl_currentTime.draw(canvas);
                    canvas.restore();
                }


                canvas.save(Canvas.ALL_SAVE_FLAG);// 保存所有元素
                canvas.restore();
                try {
                    // Writes back over the source file, so the watermark becomes the photo that is
                    // later compressed and uploaded.
                    FileOutputStream fos = new FileOutputStream(mRecFile);
                    newBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                zoomBitmap.recycle();// 回收资源
                newBmp.recycle();// 回收资源
            }
        }
    }

    /**
     * 显示图片
     */
    void showImageInDialog() {
        // Nothing is shown if the file cannot be decoded. Delete removes the file, hides the photo
        // flag and opens the camera again; a tap anywhere else on the content only closes the
        // dialog.
        Bitmap bmp = SetImage.decodeFile(mRecFile);
        if (bmp != null) {
            final Dialog dialog = new Dialog(SignInActivity.this, R.style.Dialog_Fullscreen);
            View view = LayoutInflater.from(SignInActivity.this).inflate(R.layout.chat_showimage, null);

            Button sigin_delete_pic = (Button) view.findViewById(R.id.sigin_delete_pic);
            ImageView image = (ImageView) view.findViewById(R.id.chat_imageshow);
            image.setImageBitmap(bmp);
            dialog.setContentView(view);

            sigin_delete_pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    File file = new File(mRecFile);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialog.dismiss();
                    View photoFlag = findViewById(R.id.signin_photo_num);
                    photoFlag.setVisibility(View.INVISIBLE);
                    havePermissionTakePhoto();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 提交任务
     */
    void submit() {
        // Runs on a pool thread and reports only through myHandler. Attachments are added in
        // order: partners, photo, address, contacts, projects. A missing required customer or a
        // failed upload returns before anything is posted.
        ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
            public void run() {
                mEntity.OrderType = 15;
                List<Attachment> attachMents = new ArrayList<Attachment>();
                // The list is attached before it is filled; later additions appear in mEntity
                // because the same list object is kept.
                mEntity.setAttachments(attachMents);

                if (mArrayPartner != null && mArrayPartner.size() > 0) {
                    for (int i = 0; i < mArrayPartner.size(); i++) {
                        MasterDataPartnersItems partner = mArrayPartner.get(i);
                        Attachment attach = new Attachment();
                        attach.MediaType = 6;
                        attach.CardCode = partner.getCardCode();
                        attach.Content = partner.getCardName();
                        attachMents.add(attach);
                    }
                } else if (Company.getInstance().SignBPartnerNotNull == 1) {
                    myHandler.sendEmptyMessage(SignBPartnerNotNull);
                    return;
                }

                if (photoFileExists()) {
                    // Message 6 opens the upload progress dialog on the main thread before the
                    // blocking upload starts.
                    myHandler.sendEmptyMessage(6);
                    Attachment attach = new Attachment();
                    attach.MediaType = 1;
                    if (!isRepeatUpload) {
                        // Shrinks the image to the 960 and 80 arguments in place; skipped on a
                        // retry because the file was already shrunk once.
                        SetImage.transImage(mRecFile, mRecFile, 960, 80);
                    }
                    try {
                        FileInputStream fis = new FileInputStream(new File(mRecFile));
                        // available() gives the byte count of the local file, used as the total
                        // for the progress messages.
                        allFileSize = fis.available();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String fileName = HttpClient.upLoadFileDetach(myHandler,
                            2, mRecFile);
                    // An empty file name means failure: the flag makes the next attempt skip
                    // compression, and MyHandler closes the dialog and re-enables the button.
                    if (com.selrador.mobile.utils.TextUtils.isEmpty(fileName)) {// 上传失败，下次不再压缩
                        isRepeatUpload = true;
                        myHandler.sendEmptyMessage(UPLOAD_PIC_FAILED);
                        return;
                    } else {
                        attach.Content = fileName;
                        attachMents.add(attach);
                    }
                }

                Attachment attach = new Attachment();
                attach.MediaType = 5;
                attach.Content = signInAddress;
                attach.Lng = String.valueOf(mLocation.getLongitude());
                attach.Lat = String.valueOf(mLocation.getLatitude());
                attachMents.add(attach);
                // remark takes priority as content; the address is still sent in the type 5
                // attachment either way.
                if (TextUtils.isEmpty(remark)) {// 无备注时内容为签到地址
                    mEntity.Content = signInAddress;
                } else {
                    mEntity.Content = remark;
                }
                if (mAarrayContact != null && mAarrayContact.size() > 0) {
                    for (int i = 0; i < mAarrayContact.size(); i++) {
                        MasterDataContactsItems contact = mAarrayContact.get(i);
                        Attachment attach1 = new Attachment();
                        attach1.MediaType = 7;
                        attach1.CntctCode = contact.getCntctCode();
                        attach1.Content = contact.getName();
                        attach1.CardCode = contact.getCardCode();
                        attachMents.add(attach1);
                    }
                }
                if (save_list_ProjectData != null && save_list_ProjectData.size() > 0) {
                    for (int i = 0; i < save_list_ProjectData.size(); i++) {
                        ProjectDataItems projectItem = save_list_ProjectData.get(i);
                        Attachment attach1 = new Attachment();
                        attach1.CntctCode = projectItem.getPrjCode();
                        attach1.Content = projectItem.getPrjName();
                        attach1.MediaType = 8;
                        attachMents.add(attach1);
                    }
                }

                Gson gson = new Gson();
                // Serializes the entity with all its current fields, including the copy list,
                // RangeDesc and IsPublic set by the pickers; the response comes back as message 1
                // with the status in arg1.
                String params = gson.toJson(mEntity);
                HttpClient.HttpType(myHandler, 1, ReqParam.oaCreate, params);

            }
        });
    }


    /**
     * 点击标记 进入附近地址选择
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Sends the stored GPS coordinates under "lat" and "lnt"; the chosen address returns under
        // 1002. Returning true consumes the click, so the map's default marker handling does not
        // run.
        Intent intent = new Intent(this, LocalAddressFilterListActivity.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lnt", longitude);
        startActivityForResult(intent, 1002);
        return true;
    }

    /**
     * Only rCode 1000 with at least one match is used, and the first match wins. Its coordinates
     * and region fields build a new mLocation with accuracy 0, and setUpMap redraws the marker.
     * Any other result leaves mLocation unchanged and the map cleared.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LocateData mLocateData = new LocateData(address.getLatLonPoint().getLongitude(), address
                        .getLatLonPoint().getLatitude(), 0f, address.getFormatAddress());
                mLocation = new AMapLocation("dummyprovider");
                mLocation.setAccuracy(mLocateData.accuracy);
                mLocation.setLatitude(mLocateData.latitude);
                mLocation.setLongitude(mLocateData.longitude);
                mLocation.setAdCode(address.getAdcode());
                mLocation.setCity(address.getCity());
                mLocation.setDistrict(address.getDistrict());
                mLocation.setPoiName(address.getFormatAddress());
                mLocation.setProvince(address.getProvince());
                setUpMap();
            }
        }
    }

    /**
     * Left empty because only forward geocoding is requested on this screen.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 定位结果回调
     */
    Handler gpsHandler = new Handler() {
        // Closes the progress dialog first on every message. Message 1 with an empty address shows
        // a toast and requests again, repeating until an address arrives. Otherwise it stores the
        // address and coordinates and redraws the map. Message 2 shows one of two dialogs, chosen
        // by whether obj is 12, and only while isActive is true.
        public void handleMessage(Message msg) {
            ProgressDialog.close();
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        if (msg.obj != null) {
                            mLocation = (AMapLocation) msg.obj;
                            if (TextUtils.isEmpty(mLocation.getAddress())) {
                                Toast.makeText(SignInActivity.this, "定位地址为空,正在重新定位", Toast.LENGTH_SHORT).show();
                                ProgressDialog.show(context);
                                GpsLocation.requestGps(gpsHandler);
                            } else {
                                signInAddress = mLocation.getAddress();
                                latitude = mLocation.getLatitude();
                                longitude = mLocation.getLongitude();
                                setUpMap();

                                // Content is set again in submit from remark or the address, so
                                // this value is not what gets posted.
                                mEntity.Content = remark;
                            }
                        }
                        break;
                    case 2:
                        if (((Integer) msg.obj) == 12) {// 缺少定位权限
                            if (isActive) {
                                MyDialog.showDialog02(context, "", "缺少定位权限,请在设备的设置中开启app的定位权限", null);
                            }
                        } else {
                            if (isActive) {
                                MyDialog.showDialog02(context, "", "定位失败,请重试", null);
                            }
                        }
                        break;
                }
            }
        }

    };

    /**
     * 定义一个私有的MHandler，防止内存泄露
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued; every
         * branch first checks that it is still alive.
         */
        private WeakReference<SignInActivity> activityWeakReference;

        private MyHandler(SignInActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 with arg1 200 schedules message 5 after 200 ms, and any other status
            // re-enables the button. Message 2 turns arg2 into a percentage of allFileSize, for
            // example 51200 of 204800 bytes gives 25; it is skipped while the size is 0.
            final SignInActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:// 提交任务
                        if (msg.arg1 == 200) {
                            // 提交成功，稍后创建会话
                            activity.myHandler.sendEmptyMessageDelayed(5, 200);
                        } else {
                            UtilTool.toastShow(activity.context, "提交数据失败,请重试");
                            MyDownLoadDialog.closeProgressBar();
                            activity.mSignInOk.setClickable(true);// 提交失败设置可点击
                        }
                        break;
                    case 5:
                        activity.uploadNewOACreateSuccessed();
                        Toast.makeText(activity.context, "提交成功", Toast.LENGTH_SHORT).show();
                        activity.finish();
                        break;
                    case 6:
                        // Constructing the dialog is what displays it; it stays open until
                        // closeProgressBar is called on failure.
                        new MyDownLoadDialog(activity.context, "正在上传图片", "请稍等", 2);
                        break;
                    case UPLOAD_PIC_FAILED:
                        UtilTool.toastShow(activity.context, "图片上传失败，请重试");
                        MyDownLoadDialog.setCancelable(true);
                        MyDownLoadDialog.closeProgressBar();
                        activity.mSignInOk.setClickable(true);// 提交失败设置可点击
                        break;
                    case SignBPartnerNotNull:
                        UtilTool.toastShow(activity.context, "请选择客户");
                        activity.mSignInOk.setClickable(true);// 提交失败设置可点击
                        break;
                    case 2://上传图片进度
                        if (activity.allFileSize > 0) {
                            LoginActivity.sendProgressBrocast(msg.arg2 * 100 / activity.allFileSize);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Writes a local conversation entry for the new record, with the sign-in label prefixed to the
     * content; GroupCode takes FormID as an int when it is non-empty, else 0.
     */
    private void uploadNewOACreateSuccessed() {
        if (mEntity != null) {
            T_OMSG tempNewMsg = new T_OMSG();
            tempNewMsg.GroupName = Constants.DEFAULT_SIGN_IN;
            tempNewMsg.Text = "我创建了" + Constants.DEFAULT_SIGN_IN + ":" + mEntity.Content;
            tempNewMsg.Date = mEntity.CreateDate;
            tempNewMsg.GroupType = mEntity.OrderType;
            tempNewMsg.GroupCode = !com.selrador.mobile.utils.TextUtils.isEmpty(mEntity.FormID) ? Integer.valueOf(mEntity.FormID) : 0;
            ConversationListUITool.updateOrCreateConversationMyself(tempNewMsg);
        }
    }

}
