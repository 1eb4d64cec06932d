/*
 * Abstract base for message screens that ties lifecycle tracking, EventBus registration and a
 * loading dialog together. onCreate registers the activity on the default EventBus and then calls
 * the subclass hooks in a fixed order: variables, load data, then settings. Each lifecycle
 * callback records its stage in activityState, which subclasses check before they apply results.
 * onDestroy unregisters from EventBus and asks ActivityCallUtils' call manager to cancel its
 * calls. Clicks on views that use this activity as their listener are passed on to widgetClick.
 */
package com.selrador.mobile.zoo.spdmessage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.module.event.NetConnectEvent;
import com.selrador.mobile.utiltools.netutils.NetConnectUtil;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MesageBaseActivity extends BaseActivity implements View.OnClickListener {

    protected static final int ACTIVITY_RESUME = 0;
    protected static final int ACTIVITY_STOP = 1;
    protected static final int ACTIVITY_PAUSE = 2;
    protected static final int ACTIVITY_DESTROY = 3;
    /**
     * Last lifecycle stage seen, one of the four constants above. Its default is 0, which equals
     * ACTIVITY_RESUME, so before any callback runs the screen already reads as resumed.
     */
    public int activityState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the init hooks run, so events posted while they execute already reach
        // this subscriber. onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        initVariablesData();
        initLoadData();
        initSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityState = ACTIVITY_RESUME;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Android calls onPause before onStop, so a screen that leaves the foreground ends up as
        // ACTIVITY_STOP.
        activityState = ACTIVITY_STOP;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityState = ACTIVITY_PAUSE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityState = ACTIVITY_DESTROY;
        EventBus.getDefault().unregister(this);
        ActivityCallUtils.getCallManager().cancelAllCall();
    }

    @Override
    public void onClick(View view) {
        widgetClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetConnectEvent mNetConnectEvent) {
        if (mNetConnectEvent.getNetStates() == NetConnectUtil.TYPE_NOTWIFI) {

        }
    }


    protected abstract void initVariablesData();

    protected abstract void initLoadData();

    protected abstract void initSetting();

    protected abstract void widgetClick(View view);

    protected void showShortToast(String info) {
        ToastUtils.showToast(this, info);
    }


    public void showProgress() {
        DialogUtils.get().showLoadDialog(this, getString(R.string.dialog_waitting));
    }

    public void dissmssProgress() {
        // Any exception from closing the dialog is swallowed and never reaches the caller.
        try {
            DialogUtils.get().closeLoadDialog();
        } catch (Exception e) {
        }
    }


    /**
     * 设置无标题栏显示
     */
    protected void setAllowFullScreen() {
        // Must run before the content view is set, because Android rejects window features
        // requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /*
     * 设置软键盘初始隐藏
	 */
    protected void setSoftInputMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
