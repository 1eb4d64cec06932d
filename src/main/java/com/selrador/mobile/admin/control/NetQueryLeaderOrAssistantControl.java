/*
 * Runs a one-shot lookup of a user's leader or assistant. query subscribes this object to
 * EventBus, keeps the listener, stamps a tag from system time and starts the request. handleResult
 * ignores replies with other tags, unsubscribes, then reports the Result when Code is 0 or a
 * failure otherwise. Calling query again before the reply arrives would register twice, which
 * EventBus rejects.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetQueryLeaderOrAssistantControl {

    private long eventTag;

    CallBackListener listener;

    /**
     * 查询用户的领导或助理
     *
     * @param userSign
     * @param listener 回调下载状态
     */
    public void query(final int companyID, final long userSign,
                      final CallBackListener listener) {
        EventBus.getDefault().register(this);
        this.listener = listener;
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetSynchroControl.GET_USER_LEADER_ASSISTANT(eventTag, companyID, userSign);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(MyImportantUser.Response response) {
        // A tag of 0 means query has not been called yet.
        if (eventTag == 0) {
            return;
        }
        if (eventTag != response.eventTag) {
            return;
        }
        // Unsubscribing before the listener runs stops a second matching event from reaching it,
        // and lets the listener call query again.
        reset();
        if (response.Code == 0) {
            if (listener != null) {
                listener.updateSuccess(response.Result);
            }
        } else {
            if (listener != null) {
                listener.updateFailure();
            }
        }
    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 类似 监听器
     */
    public interface CallBackListener {

        void updateFailure();

        void updateSuccess(MyImportantUser.ResultBean result);

    }

}
