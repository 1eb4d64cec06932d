/*
 * Drives the attendance clock-in screen: it loads the user's shift, then decides whether a tap on
 * the clock button records a normal, field (out of range) or simulated punch, and it also submits
 * record updates and appeals. The work is split between request methods, which fire network calls
 * through NetOutSignControl, and EventBus subscribers on the main thread, which receive the typed
 * responses, update state and usually call requestShift again to reload. WorkOAOutSignControl
 * holds the shared shift data, location, wifi, photo, remark and line number that both halves read
 * and write. refreshUI turns that state, together with the requestJude, locationJude, isField and
 * isSimulation flags, into button text, colours and hints. The fragment registers on EventBus in
 * initUI and unregisters in reset.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOutSignControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.admin.control.WorkOAOutSignControl;
import com.selrador.mobile.admin.control.WorkOAOutSignSimulatControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.WorkOAOutSignAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.DigitalClockTextView;
import com.selrador.mobile.frame.widget.OAOutsignPopView;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.OAOutSignRecordBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.LocationUtilEvent;
import com.selrador.mobile.module.internet.outsign.AddShiftRecord;
import com.selrador.mobile.module.internet.outsign.AddShiftRecordRemark;
import com.selrador.mobile.module.internet.outsign.LookShiftByUserSign;
import com.selrador.mobile.module.internet.outsign.UpdateShiftRecord;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.locationutils.LocationUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OA考勤
 */
public class WorkOAOutSignFragment extends BaseFragment {

    @Bind(R.id.fra_work_oa_outsign_title)
    CommonTitleView titleView;
    @Bind(R.id.fra_work_oa_outsign_useritem)
    CommonItemView useritemView;

    @Bind(R.id.fra_work_oa_outsign_list)
    MeasureListView listView;

    @Bind(R.id.fra_work_oa_outsign_hint)
    TextView outsign_hint;

    @Bind(R.id.fra_work_oa_outsign_clock_hint_layout)
    LinearLayout hint_layout;

    @Bind(R.id.fra_work_oa_outsign_clock_hint_strip)
    View hint_strip;

    @Bind(R.id.frag_work_oa_outsign_clock_hint_left)
    TextView hint_left;

    @Bind(R.id.frag_work_oa_outsign_clock_hint_right)
    TextView hint_right;

    @Bind(R.id.frag_work_oa_outsign_clock_button_layout)
    RelativeLayout button_layout;

    @Bind(R.id.frag_work_oa_outsign_clock_button_tv)
    TextView button_tv;

    @Bind(R.id.frag_work_oa_outsign_clock_button_time_tv)
    DigitalClockTextView button_time_tv;

    @Bind(R.id.frag_work_oa_outsign_location_img)
    ImageView location_img;

    @Bind(R.id.frag_work_oa_outsign_location_tv)
    TextView location_tv;

    /**
     * Holds the most recent popup, either the success tip or the field-punch dialog.
     * onActivityResult puts the captured photo into it, so it is expected to be the field-punch
     * popup when the camera returns.
     */
    OAOutsignPopView tipPopView;
    WorkOAOutSignAdapter adpter;
    /**
     * Replaced by the RecordItem list of each successful shift response. The empty list made in
     * initUI only stands until then.
     */
    List<OAOutSignRecordBean> listBean;
    /**
     * Created in initUI just before the first requestShift. The subscribers, the popups and the
     * request builders all read and write their shared punch state here.
     */
    WorkOAOutSignControl control;
    /**
     * Timestamp taken when the location request starts. receiveLocationData drops any
     * LocationUtilEvent whose tag differs, so results meant for other requesters are ignored.
     */
    long eventTag;
    /**
     * Built lazily once and then reused by every showProgressDiaLog and closeProgressDiaLog pair.
     */
    MaterialDialog progressDialog;
    MaterialDialog updateDiaLog;
    /**
     * Becomes true after the first successful shift response. refreshUI does nothing until then,
     * so a location result that arrives first is only stored and is applied on a later refresh.
     */
    boolean requestJude;
    /**
     * Recomputed by refreshUI. It is true when neither the wifi check nor the location check
     * matched; a tap then opens the field-punch popup, and the flag is also passed when the
     * add-record body is built.
     */
    boolean isField;
    /**
     * Once a shift response for a user outside any group sets this flag, nothing shown clears it.
     * Taps and record sending then go through WorkOAOutSignSimulatControl.
     */
    boolean isSimulation;
    /**
     * Camera output file, named with the current time in milliseconds under the user's image
     * folder. onActivityResult reads the path back from this field.
     */
    File mTmpFile;
    /**
     * Request codes that let onActivityResult tell the camera result apart from the appeal editor
     * result.
     */
    private static final int REQUEST_GALLERY_CODE = 100;
    private static final int EDIT_CODE=1001;
    /**
     * True when the last matching location event reported isSuccess == 0.
     */
    boolean locationJude;
    String responseStr;
    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_outsign;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration comes first so that the response to the requestShift call at the end of
        // this method has a subscriber. reset undoes it.
        EventBus.getDefault().register(this);
        titleView.initView(4);
        titleView.setTitleStr("考勤");
        titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                StartUtils.Go(getActivity(), 629);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        useritemView.setCircularIconUrl(UserConfig.getInstance().getIconUrl(), R.mipmap.user_default_icon);
        useritemView.setLeftTextString(UserConfig.getInstance().getUserName());

        listBean=new ArrayList<>();
        adpter=new WorkOAOutSignAdapter(getActivity());
        listView.setAdapter(adpter);

        button_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonLayoutOnClick();
            }
        });
        // Update and appeal taps come from individual rows. An update asks for confirmation first.
        // An appeal stores the row's LineNum on control, so requestShiftRecordreMark can send it
        // after the edit page returns.
        adpter.setUplateClickListener(new WorkOAOutSignAdapter.OnUplateClickListener() {
            @Override
            public void uplateClick(OAOutSignRecordBean bean) {
                showUpdateDiaLog(bean);
            }
        });
        adpter.setAppealClickListener(new WorkOAOutSignAdapter.OnAppealClickListener() {
            @Override
            public void appealClick(OAOutSignRecordBean bean) {
                control.LineNum=bean.LineNum;
                GoforEditPage();
            }
        });



        // This tag pairs the location request with its reply in receiveLocationData.
        eventTag = DateFormatUtils.getTimeStamp();
        LocationUtil.getInstance().obtainAddress((BaseActivity) getActivity(), eventTag);

        control=new WorkOAOutSignControl(getActivity());
        // The button stays disabled and grey until the shift response arrives and refreshUI
        // enables it.
        requestShift();
    }

    private void GoforEditPage() {
        StartUtils.GoForResult(this,null,630,EDIT_CODE);
    }

    /**
     * There are three paths. Simulation hands the wifi name and address to the simulator. A field
     * punch first opens the popup for a remark and photo. Otherwise the record is posted at once
     * behind the progress dialog. On the first and last paths, the click time is stamped on
     * control before any request is built.
     */
    private void buttonLayoutOnClick(){
        if (isSimulation){
            control.setClickTime();
            WorkOAOutSignSimulatControl.getInstance().checkIn(control.wifiName,control.address);
        }else {
            if (isField) {
                showOutSignDialog();
            } else {
                showProgressDiaLog();
                control.setClickTime();
                requestAddShift();
            }
        }

    }

    /**
     * 请求班次配置
     */
    private void requestShift(){
        // Disables the button before reloading so it can't be tapped on stale shift data.
        // refreshUI enables it again only when control reports that a punch is allowed.
        button_layout.setClickable(false);
        button_layout.setBackgroundResource(R.mipmap.clock_gray);
        String url = "api/wifisign/v1/LookShiftByUserSign/{sessionKey}/{companyID}/{timeStamp}/{token}";
        NetOutSignControl.GET_SHIFT_BY_USERSIGN(url, UserConfig.getInstance().getCompanyConfig().CompanyID);
    }

    /**
     * 请求添加打卡记录
     */
    private void requestAddShift(){
        // The body comes from control, so callers set the click time first. For field punches they
        // also set the remark and, when a photo was taken, the uploaded image URL.
        String url = "api/wifisign/v1/AddShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}";
        NetOutSignControl.POST_ADD_SHIFT_RECORD(url, UserConfig.getInstance().getCompanyConfig().CompanyID,
                control.getPostArgumentByAddShift(isField));
    }

    /**
     * 请求更新打卡记录
     * @param LineNum
     */
    public void requestUpdateShift(int LineNum){
        // The progress dialog stays up until handleUpdateShift closes it.
        showProgressDiaLog();
        String url = "api/wifisign/v1/UpdateShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}";
        NetOutSignControl.POST_UPDATE_SHIFT_RECORD(url, UserConfig.getInstance().getCompanyConfig().CompanyID,
                control.getPostArgumentByUpdateShift(LineNum));
    }

    /**
     * 提交打卡申诉
     * @param Remark
     */
    public void requestShiftRecordreMark(String Remark){
        showProgressDiaLog();
        String url = "api/wifisign/v1/AddShiftRecordRemark/{sessionKey}/{companyID}/{timeStamp}/{token}";
        // The appeal targets control.bean.ID together with the LineNum that was stored when the
        // row's appeal button was tapped.
        AddShiftRecordRemark.Request request = new AddShiftRecordRemark.Request();
        request.ID = control.bean.ID;
        request.LineNum = control.LineNum;
        request.Remark = Remark;
        NetOutSignControl.POST_ADD_SHIFT_RECORDRE_MARK(url, UserConfig.getInstance().getCompanyConfig().CompanyID,request);
    }



    /**
     * 考勤请求Subscribe
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResultShift(LookShiftByUserSign.Response response) {
        responseStr = GsonUtils.toJson(response);
        // Both a non-null Result and Code 0 are required. On any other response nothing changes,
        // and the button stays disabled and grey from requestShift.
        if (response.Result!=null&&response.Code==0) {
            LookShiftByUserSign.Bean bean=response.Result;
            // Control is cleared before it loads the new bean, so every reload starts from a fresh
            // state.
            control.reset();
            control.init(bean);
            listBean=bean.RecordItem;
            adpter.update(listBean);

            // Must be set before refreshUI, which ignores calls until requestJude is true.
            requestJude=true;
            refreshUI();
            // Switches to simulation only once. Later responses find isSimulation already true and
            // skip this block.
            if (!isSimulation&&!control.isInGroup()){
                isSimulation=true;
                WorkOAOutSignSimulatControl.getInstance().sendRecord();
            }
        }
    }

    /**
     * 添加打卡记录Subscriber
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlAddShift(AddShiftRecord.Response response){
        // On success the screen reloads from the server, or in simulation the simulator's record
        // is sent instead. The tip popup opens immediately, before the reload answers. The
        // progress dialog closes whatever the code is.
        if (response.Code == 0) {
            if (isSimulation){
                WorkOAOutSignSimulatControl.getInstance().sendRecord();
            }else {
                requestShift();
            }
            showTipDialog();
        }
        closeProgressDiaLog();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateShift(UpdateShiftRecord.Response response){
        // Only code 0 shows the success toast and reloads. Any other code just closes the dialog
        // with no message.
        if (response.Code == 0) {
            ToastUtils.showToast(getActivity(),getString(R.string.modify_success));
            requestShift();
        }
        closeProgressDiaLog();
    }
    /**
     * 申诉请求的返回数据
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShiftRecordreMark(AddShiftRecordRemark.Response response) {
        // As with updates, only code 0 confirms the appeal and reloads the records.
        if (response.Code == 0) {
            ToastUtils.showToast(getActivity(), "已经申诉");
            requestShift();
        }
        closeProgressDiaLog();
    }


    /**
     * 请求上传图片的网路请求
     * @param localPath
     */
    private void requestUpload(String localPath){
        showProgressDiaLog();
        // The OkHttp callback runs off the main thread. Errors therefore go through showErrorMsg,
        // which posts to the UI thread and closes the progress dialog.
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", localPath
                , UserConfig.getInstance().getCompanyConfig().CompanyID, 0, null, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                showErrorMsg("图片上传失败");

            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                // Success requires HTTP 200 and a non-null Result. The remote file name then goes
                // into control.postImageUrl and the punch is posted, and the still-open progress
                // dialog is closed later by handlAddShift.
                if (response.code() == 200) {
                    // OkHttp's body().string() consumes the body, so it is read once into a local
                    // before parsing.
                    String body = response.body().string();
                    UpLoadBean.Response resultResponse = GsonUtils.getInstance().fromJson(body, UpLoadBean.Response.class);
                    if (resultResponse.Result!=null) {
                        control.postImageUrl = resultResponse.Result.RemoteFileName;
                        requestAddShift();
                    } else {
                        showErrorMsg("图片上传失败");
                    }
                } else {
                    showErrorMsg("图片上传失败");
                }
            }
        });
    }

    private void refreshUI(){
        // Nothing here runs until the first shift response sets requestJude.
        if (requestJude){
            button_time_tv.resetTime(control.getOffsetTimeMillis());
            // The group label is skipped when the name is empty or is the literal text "null".
            if (!TextUtils.isEmpty(control.bean.GroupName)&&!control.bean.GroupName.equals("null"))
                useritemView.setLeftSecondTextString("考勤组："+control.bean.GroupName);
            // When isSchedu is false, only the server's Info text is shown and the button keeps
            // the disabled grey state that requestShift gave it.
            if (control.isSchedu()){
                outsign_hint.setVisibility(View.GONE);
                location_tv.setVisibility(View.GONE);
                // In simulation mode the Info hint is shown even on a scheduled day.
                if (isSimulation){
                    outsign_hint.setVisibility(View.VISIBLE);
                    outsign_hint.setText(control.bean.Info);
                }
                //isRecord true表示可以打卡，false表示不可以打卡
                if (control.isRecord()){
                    button_layout.setClickable(true);
                    button_layout.setBackgroundResource(R.mipmap.clock_blue);
                    location_tv.setVisibility(View.VISIBLE);
                    //isToWork true是上班打卡
                    if (control.isToWork()){
                        hint_strip.setVisibility(View.INVISIBLE);
                        hint_left.setText("上");
                        hint_left.setBackgroundResource(R.drawable.shape_outsign_circle_gray);
                        hint_right.setText("上班打卡");
                        button_tv.setText("上班打卡");
                    }else {
                        hint_strip.setVisibility(View.VISIBLE);
                        hint_left.setText("下");
                        hint_left.setBackgroundResource(R.drawable.shape_outsign_circle_blue);
                        hint_right.setText("下班打卡");
                        button_tv.setText("下班打卡");
                    }
                    //locationJude定位成功，否则失败
                    if (locationJude){
                        //判断条件：是否在Wifi范围
                        if (control.isWifiOnRange()){
                            isField = false;
                            location_img.setVisibility(View.VISIBLE);
                            location_tv.setText("已经进入WIFI考勤范围:"+ control.wifiName);
                        }else {
                            //判断条件：是否在定位考勤范围
                            if (control.isLocalRange()){
                                // Example: location succeeded, wifi is out of range and
                                // isLocalRange is true. The button keeps the blue background and
                                // on-duty or off-duty text set above, and isField is false.
                                location_img.setImageResource(R.mipmap.checked_mark);
                                location_img.setVisibility(View.VISIBLE);
                                location_tv.setText("你已进入考勤范围:"+ UserConfig.getInstance().getCompanyConfig().ShortName);
                                isField = false;
                            }else {
                                //判断条件：范围都不在的情况下，进入外勤打卡
                                isField = true;
                                // Outside both ranges, the green background and field-punch text
                                // replace the blue on-duty or off-duty state set above. isField
                                // makes the next tap open the field popup.
                                button_layout.setBackgroundResource(R.mipmap.clock_green);
                                location_tv.setText("当前不在考勤范围内");
                                location_img.setImageResource(R.mipmap.warning_icon);
                                location_img.setVisibility(View.VISIBLE);
                                button_tv.setText("外勤打卡");
                            }
                        }
                    }else {
                        // Without a location fix, only the wifi check can allow a normal punch;
                        // the location range is not consulted.
                        if (control.isWifiOnRange()){
                            isField = false;
                            location_img.setVisibility(View.VISIBLE);
                            location_tv.setText("已经进入WIFI考勤范围:"+ control.wifiName);
                        }else {
                            isField = true;
                            button_layout.setBackgroundResource(R.mipmap.clock_green);
                            location_tv.setText("当前不在考勤范围内");
                            location_img.setImageResource(R.mipmap.warning_icon);
                            location_img.setVisibility(View.VISIBLE);
                            button_tv.setText("外勤打卡");
                        }
                    }

                }else {
                    // When punching isn't allowed now, the button is disabled and greyed and the
                    // location line is hidden.
                    button_layout.setClickable(false);
                    button_layout.setBackgroundResource(R.mipmap.clock_gray);
                    location_tv.setVisibility(View.GONE);
                }
            }else {
                if (!TextUtils.isEmpty(control.bean.Info))
                outsign_hint.setText(control.bean.Info);
                outsign_hint.setVisibility(View.VISIBLE);
                location_tv.setVisibility(View.VISIBLE);
                location_tv.setVisibility(View.GONE);
            }
        }
    }

    //showErrorMsg 弹出错误提示
    private void showErrorMsg(final String msg) {
        // Skipped when the fragment is detached. Otherwise the toast and the dialog close are
        // posted to the UI thread, which lets the OkHttp callbacks call this method.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getActivity(),msg);
                    closeProgressDiaLog();
                }
            });
        }
    }
    //showTipDialog 打卡成功后的弹出
    private void showTipDialog() {
        // The true flag is the one used for this success tip; showOutSignDialog passes false.
        tipPopView=new OAOutsignPopView(getActivity(),true);
        String lable ="";
        String strTip="";
        if (control.isToWork()){
            lable="上\n班";
            strTip="上班了，工作者是美丽的！";
        }else{
            lable="下\n班";
            strTip="下班了，工作者是美丽的！";
        }
        // In simulation mode the label follows the opposite of isToWork: when isToWork is true the
        // tip reads off-duty, and when false it reads on-duty.
        if (isSimulation){
            if (!control.isToWork()){
                lable="上\n班";
                strTip="上班了，工作者是美丽的！";
            }else{
                lable="下\n班";
                strTip="下班了，工作者是美丽的！";
            }
        }
        tipPopView.clock_tv.setText(lable);
        // Shows control.showClickTime rather than the current time.
        tipPopView.clock_time.setText(control.showClickTime);
        tipPopView.clock_tip.setText(strTip);
        tipPopView.showPopView();
    }

    //showOutSignDialog 外勤打卡的弹框
    void showOutSignDialog(){
        tipPopView=new OAOutsignPopView(getActivity(),false);
        tipPopView.out_lacation.setText(control.address);
        tipPopView.resetTime(control.getOffsetTimeMillis());
        tipPopView.showPopView();
        tipPopView.setOnClickListener(new OAOutsignPopView.OnClickListener() {
            @Override
            public void onClickSure() {
                // Confirm stamps the click time and copies the remark before branching. If there
                // is a photo path, the image is uploaded first and requestUpload posts the record
                // after a successful upload; otherwise the record is posted directly.
                control.setClickTime();
                control.Remark=tipPopView.getEditString();
                if (!TextUtils.isEmpty(control.ImageUrl)){
                    requestUpload(control.ImageUrl);
                }else {
                    showProgressDiaLog();
                    requestAddShift();
                }
            }
        });
        tipPopView.setTakePhoneListener(new OAOutsignPopView.OnTakePhoneListener() {
            @Override
            public void onClickTakePhone() {
                addPics();
            }
        });
    }

    protected void addPics() {
        // Expects the host activity to be a CommonActivity. The listener is set before
        // checkPermission so it is in place when the permission result comes back.
        CommonActivity commonActivity = (CommonActivity) getActivity();
        commonActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                Intent captureIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if(captureIntent.resolveActivity(getActivity().getPackageManager())!=null){
                    //创建临时文件
                    mTmpFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpg");
                    if (mTmpFile!=null){
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                        // The camera writes the image to mTmpFile through EXTRA_OUTPUT.
                        // onActivityResult takes the path from mTmpFile, not from the returned
                        // Intent.
                        startActivityForResult(captureIntent, REQUEST_GALLERY_CODE);
                    }else {
                        ToastUtils.showToast(getActivity(), "存储权限没打开");
                    }
                }else {
                    ToastUtils.showToast(getActivity(), "打不开摄像头");
                }
            }
            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "没有摄像头权限");
            }
            @Override
            public void onShowPermissionRationale() {
            }
        });
        commonActivity.checkPermission(false, 5);
    }

    //showUpdateDiaLog 更新是否确定 对话框
    private void showUpdateDiaLog(final OAOutSignRecordBean bean){
        // The dialog can't be cancelled, so the user must choose confirm or cancel. Only confirm
        // sends the update for this row's LineNum.
        updateDiaLog=new MaterialDialog.Builder(getActivity())
                .content("确定要更新此次打卡记录吗")
                .cancelable(false)
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.common_style_blue))
                .negativeColor(getResources().getColor(R.color.common_style_gray_hint_9))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestUpdateShift(bean.LineNum);
                    }
                }).build();
        updateDiaLog.show();
    }

    private void showProgressDiaLog(){
        // The null check builds the dialog only on first use. Later calls show the same instance
        // again.
        if (progressDialog==null)
        progressDialog=new MaterialDialog.Builder(getActivity()).content("请稍等...").progress(true,0).cancelable(false).build();
        progressDialog.show();
    }
    private void closeProgressDiaLog(){
        // Does nothing if no progress dialog has been created yet.
        if (progressDialog!=null)
            progressDialog.dismiss();
    }

    //接收定位获取地理位置的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationData(LocationUtilEvent locationEvent) {
        // isSuccess 0 counts as success. Latitude, longitude and address then go onto control,
        // where the field popup and the simulator read the address, and locationJude becomes true.
        // Any other value sets locationJude to false, and refreshUI then re-evaluates the ranges.
        if(locationEvent != null && locationEvent.eventTag == eventTag){
            LocationInfo loc = locationEvent.locationInfo;
            if (loc.isSuccess == 0){
                control.Latitude = loc.lat;
                control.Longitude = loc.lng;
                control.address = loc.address;
                locationJude = true;
                Log.d("Alex","地理位置： lat = "+loc.lat+" lng = "+loc.lng);
            }else{
                locationJude = false;
            }
            refreshUI();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled photo or edit changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY_CODE:
                    //保存拍照路径并显示预览
                    if (mTmpFile!=null){
                        // The local path is kept on control.ImageUrl. The upload happens only when
                        // the field popup is confirmed.
                        control.ImageUrl = mTmpFile.getAbsolutePath();
                        tipPopView.setPhoteView(control.ImageUrl);
                    }
                    break;
                case EDIT_CODE:
                    // The edit page returns the appeal text under bundle_content. A null Intent
                    // sends nothing.
                    if (data!=null){
                        String bundleContent=data.getStringExtra("bundle_content");
                        //请求申诉
                        requestShiftRecordreMark(bundleContent);
                    }
                    break;
            }
        }
    }


    @Override
    protected void reset() {
        // Unregisters before the base reset so no response events reach this fragment after it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.reset();
    }
}
