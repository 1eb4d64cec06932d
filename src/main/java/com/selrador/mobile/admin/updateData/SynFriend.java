/*
 * Downloads the friends changed since the last stored sync time, replaces the current user's
 * stored friends, then fetches and replaces the friend groups. One object receives both responses
 * through EventBus. Each handler unregisters first, and the friend handler registers again before
 * requesting groups so that the group response reaches the second handler. The listener is told of
 * success as soon as the friends and the new sync time are saved, without waiting for the groups.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.IMFriendGroupList;
import com.selrador.mobile.module.internet.synchro.SynchroFriends;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupFriendT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步 好友关系
 */

public class SynFriend {
    /**
     * May be null, in which case results are not reported to anyone.
     */
    UpdateListener    listener;
    /**
     * Holds the last received friend list after it has been stored.
     */
    List<FriendT>     originFriends;

    public void start(UpdateListener listener) {
        EventBus.getDefault().register(this);
        this.listener = listener;
        // The path template is sent together with the last sync time; getTime yields 0 when no
        // record exists yet.
        NetSynchroControl.GET_MY_FIEND("api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}", getTime());
    }

    /**
     * Runs on an EventBus background thread because it writes friends to the database.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleResult(SynchroFriends.Response response) {
        // Unsubscribes at once so no further friend responses reach this object.
        reset();
        if (response.Code == 0) {
            try {
                LogUtils.D("Corvin", "获取好友成功");
                if (response.Result != null && response.Result.size() > 0) {
                    for (int i = 0; i < response.Result.size(); i++) {
                        // Stamps each friend with the current user sign, which is what the
                        // delete-by-current-user call matches on the next sync.
                        response.Result.get(i).CurrentUserSign = UserConfig.getInstance().getUserSign();
                    }

                    originFriends = response.Result;
                    DbUtils.delete_Firend_ByCurrUserSign();
                    DbHelper.getInstance().getFriendsTDao().insertInTx(originFriends);
                    LogUtils.D("Corvin", "好友有变动 ");
                    //同步分组
                    EventBus.getDefault().register(this);
                    NetIMFriendControl.GET_GROUP_LIST("api/UserFriend/v1/GroupList/{sessionKey}/{timeStamp}/{token}");
                }
                // 保存记录
                saveSyanTime(response.LastModifyTime);
                // Reached after the sync time has been saved, even when Result was empty. An
                // SQLException skips both the time save and this callback.
                if (null != listener) {
                    listener.updateSuccess();
                }
            } catch (SQLException e) {
                LogUtils.E("Corvin", e.toString());
            }

        } else {
            LogUtils.D("Corvin", "获取好友失败");
            if (null != listener) listener.updateFailure();
        }
    }

    /**
     * Group handler; it reports nothing to the listener either way.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleResult(IMFriendGroupList.Response response) {
        reset();
        // A failed or missing group response leaves the stored groups untouched.
        if (null == response || response.Code != 0) return;
        if (response.Result != null && response.Result.size() > 0) {
            for (int i = 0; i < response.Result.size(); i++) {
                // Stamps the current user sign so the next delete-by-current-user call removes
                // these rows.
                response.Result.get(i).UserSign = UserConfig.getInstance().getUserSign();
            }

            List<GroupFriendT> originGroups = response.Result;
            DbUtils.delete_GroupFriendT_By_ByCurrUserSign();
            DbHelper.getInstance().getGroupFriendTDao().insertInTx(originGroups);
            LogUtils.D("Corvin", "获取好友分组成功");
        }
    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 保存同步时间
     */
    private void saveSyanTime(long t) {
        // Record type 2002 is the key getTime reads back, so the two values must stay equal.
        SynRecordT synRecordT = new SynRecordT(t, 2002);
        DbUtils.saveOne(synRecordT);
    }

    private long getTime() {
        long time = 0;
        // Reads back the time saved by saveSyanTime for this user and type, or leaves 0 when none
        // exists.
        SynRecordT recordT = DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(), 2002);
        if (recordT != null) time = recordT.lastUpdateTime;
        return time;
    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure();
    }


}
