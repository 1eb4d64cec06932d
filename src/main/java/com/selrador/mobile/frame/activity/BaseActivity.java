/*
 * Base for the app's activities, running a fixed onCreate sequence: window hook, layout from
 * getLayout, ButterKnife binding, initUI, then registration as the current and managed activity.
 * It tracks background state: onStop sets isBackStage when the app has left the foreground. The
 * next onResume then starts SynIncrAllManager2 if the key_main_page preference is true. Permission
 * helpers turn integer ids into names through PermissionUtils, request the missing ones and route
 * every outcome to the single OnPermissionListener. onDestroy unbinds views and cancels calls and
 * dialogs.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.selrador.mobile.admin.updateData.SynIncrAllManager2;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null before that.
     */
    protected Context context;
    /**
     * Holds the layout id from getLayout.
     */
    int curFragmentID = 0;
    protected boolean isFinish;
    /**
     * Only one listener is kept; a later setOnPermissionListener replaces the earlier one.
     */
    private OnPermissionListener onPermissionListener;
    /**
     * Last single permission id passed to checkPermission; it picks the refusal tip. The list form
     * does not set it, so after a multi-permission request the tip uses the last single id, or 0.
     */
    private int permissionId;
    protected boolean isBackStage; // 是否已进入后台

    /**
     * Used as the ButterKnife binding target; subclasses return themselves.
     */
    protected abstract Activity getActivity();

    /**
     * 布局文件id
     */
    protected abstract int getLayout();

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    protected abstract void initUI(Bundle savedInstanceState);

    /**
     * Runs before setContentView, which is where window features must still be requested.
     */
    protected void initWindow() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        curFragmentID = getLayout();
        setContentView(curFragmentID);
        context = this;
        // Binding comes before initUI so @Bind fields are non-null inside it.
        ButterKnife.bind(getActivity());
        initUI(savedInstanceState);
        ApplicationUtils.currentActivity = this;
        ActivityManagerUtils.getAppManager().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after onStop saw the whole app leave the foreground, so moving between this
        // app's own activities starts no sync.
        if (isBackStage) {
            isBackStage = false;
            LogUtils.D("Ryan", "app 从后台唤醒，进入前台");
            // The stored preference defaults to false, so no sync runs until it has been set to
            // true.
            if ((Boolean) PreferencesUtils.get("key_main_page", Boolean.valueOf(false))) {
                LogUtils.D("Ryan", "增量同步开始");
                new SynIncrAllManager2().start(null);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When another activity of this app takes over, the app is still foreground and no flag is
        // set.
        if (!isAppOnForeground()) {
            isBackStage = true;
            LogUtils.D("Ryan", "app 已经进入后台");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinish = true;
        ButterKnife.unbind(getActivity());
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLogin(AccountLoginUser.Response result) {
        if (result.Code == 0 && result.Login != null) {
            LogUtils.Solterel("登陆SAP服务器成功" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
            LoginUtils.loginSucceed(this, result);
        } else {
            LogUtils.Solterel("登陆SAP服务器失败" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
        }
    }

    protected void reset() {
        // Called from onDestroy: cancels calls held by the call manager, removes this activity
        // from the managed stack and closes any loading dialog.
        ActivityCallUtils.getCallManager().cancelAllCall();//取消调用所有接口
        ActivityManagerUtils.getAppManager().finishActivity(this);//从管理栈中结束当前activity
        DialogUtils.get().closeLoadDialog();//关闭等待框
    }

    /**
     * 检测权限
     *
     * @param showRequestPermissionRationale 是否显示请求权限的解释
     * @param permissionId                   权限id，范围0 - 10
     */
    public void checkPermission(boolean showRequestPermissionRationale, @IntRange(from = 0, to = 10) int permissionId) {
        this.permissionId = permissionId;
        final String permission = PermissionUtils.getPermissionName(permissionId);
        // A granted permission calls onHavePermission synchronously, before this method returns.
        boolean result = checkPermission(permission);
        if (result) {
            if (onPermissionListener != null) {
                onPermissionListener.onHavePermission();
            }
        } else if (showRequestPermissionRationale) {
            // With a rationale due, only onShowPermissionRationale is called and nothing is
            // requested; the listener decides what follows.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                if (onPermissionListener != null) {
                    onPermissionListener.onShowPermissionRationale();
                }
            } else {
                requestPermission(permissionId);
            }
        } else {
            // The permission id is also the request code, which is how onRequestPermissionsResult
            // tells single requests apart.
            requestPermission(permissionId);
        }
    }

    /**
     * 检测权限
     *
     * @param permissionIdList 多个权限
     */
    public void checkPermission(List<Integer> permissionIdList) {
        // Null or empty input does nothing and calls no listener method.
        if (permissionIdList == null || permissionIdList.isEmpty()) {
            return;
        }
        // All ids are checked first, so one id with no name aborts with a toast before anything is
        // requested.
        for (int id : permissionIdList) {
            String name=PermissionUtils.getPermissionName(id);
            if (TextUtils.isEmpty(name)){
                ToastUtils.showToast(context,"请确保权限的id在0 - 9之间");
                return;
            }
        }
        // Only missing permissions are requested. Example: ids 1 and 4 with 1 already granted
        // request just id 4's permission, with code 11.
        List<String> nopermissionList=new ArrayList<>();
        for (int id : permissionIdList) {
            String permission=PermissionUtils.getPermissionName(id);
            boolean result = checkPermission(permission);
            if (!result){
                nopermissionList.add(permission);
            }
        }
        if (nopermissionList.isEmpty()){
            if (onPermissionListener != null){
                onPermissionListener.onHavePermission();
            }
            return;
        }
        ActivityCompat.requestPermissions(this, nopermissionList.toArray(new String[nopermissionList.size()]), 11);
    }

    /**
     * 监听权限回调
     *
     * @param onPermissionListener
     */
    public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }

    /**
     * 检测权限
     *
     * @param permission
     */
    public boolean checkPermission(String permission) {
        // True only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限
     *
     * @param permissionId 权限id，范围0 - 10
     */
    private void requestPermission(@IntRange(from = 0, to = 10) int permissionId) {
        String permission = PermissionUtils.getPermissionName(permissionId);
        // The request code equals the id, keeping 0 to 10 for single requests and leaving 11 for
        // the list form.
        ActivityCompat.requestPermissions(this, new String[]{permission}, permissionId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, calls no listener method.
        if (grantResults.length <= 0) {
            return;
        }
        switch (requestCode) {
            // 单个权限的请求码为权限id(0 - 10)，多个权限为11
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // Every result must be granted, so for request code 11 one denied permission
                // refuses the whole request.
                boolean granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (granted) {
                    if (onPermissionListener != null) {
                        onPermissionListener.onHavePermission();
                    }
                } else {
                    if (onPermissionListener != null) {
                        onPermissionListener.onRefusePermission();
                        // The tip toast shows only when a listener is set, and uses the stored
                        // permissionId.
                        ToastUtils.showToast(context, PermissionUtils.getPermissionTip(permissionId, context));
                    }
                }
                break;
        }
    }

    /**
     * 应用是否在前台
     */
    public boolean isAppOnForeground() {
        // Only a process named exactly like the package with IMPORTANCE_FOREGROUND counts; a null
        // process list gives false.
        boolean isOnForeground = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isOnForeground = true;
                break;
            }
        }
        return isOnForeground;
    }


    /**
     * Receives the outcome of checkPermission and of the system permission dialog.
     */
    public interface OnPermissionListener {

        void onShowPermissionRationale();

        void onHavePermission();

        void onRefusePermission();

    }


}
