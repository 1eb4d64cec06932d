/*
 * Fetches a company's MyImportantUser result through NetSynchroControl and hands it to an
 * UpdateListener. start registers this object on the default EventBus, stores a request tag and
 * sends the request. handleResult accepts only the response carrying that tag, unregisters, and
 * reports success when Code is 0, failure otherwise.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAMyImportantUserGet {

    /**
     * Stays 0 until start runs, so responses arriving before then, or carrying another request's
     * tag, are dropped.
     */
    private long eventTag;
    UpdateListener listener;

    /**
     * 开始请求
     *
     * @param cId      公司id
     * @param listener 请求回调
     */
    public void start(int cId, UpdateListener listener) {
        // Registering before sending means a response posted quickly is not missed.
        EventBus.getDefault().register(this);
        this.listener = listener;
        this.eventTag = DateFormatUtils.getSysTimeStamp();
        NetSynchroControl.GET_MYIMPORTANTUSER(eventTag, cId);
    }

    public interface UpdateListener {
        void updateSuccess(MyImportantUser.ResultBean data);

        void updateFailure();
    }

    /**
     * MAIN thread mode means listener callbacks run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(MyImportantUser.Response response) {
        if (eventTag == 0 || eventTag != response.eventTag) {
            return;
        }
        // Unregisters before notifying, so each start yields at most one callback.
        reset();
        if (response.Code == 0) {
            LogUtils.D("Alder", "获取我的上级,助手,固定签到抄送用户 - 成功");
            if (listener != null) {
                listener.updateSuccess(response.Result);
            }
        } else {
            LogUtils.D("Alder", "获取我的上级,助手,固定签到抄送用户 - 失败");
            if (listener != null) {
                listener.updateFailure();
            }
        }
    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }
}
