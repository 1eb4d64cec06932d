/*
 * Downloads the people related to the current user that changed after the last saved sync time and
 * writes them to the local database. start registers on the EventBus and posts the request with
 * the time from getTime. handleResult keeps only the response whose tag matches and then writes by
 * LocalDataOptType: 1 replaces the whole RelatUserT table, and 2 saves each item one by one. For
 * both types, matching UserT rows get the new icon and status and the avatar cache is cleared. The
 * server's LastModifyTime is then stored under record type 2004 so that the next request starts
 * from it.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.synchro.MyRelat;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步我相关的人员信息；
 *
 */

public class SynMyRelatUser {
    UpdateListener listener;
    /**
     * Tag of the pending request; 0 means start has not run, so every response is ignored.
     */
    long eventTag;

    /**
     * Registers before posting so that the response cannot arrive unheard.
     */
    public void start(UpdateListener listener){
        EventBus.getDefault().register(this);
        this.listener=listener;
        eventTag=DateFormatUtils.getSysTimeStamp();
        NetSynchroControl.POST_MYRELAT(eventTag,new MyRelat.Request(getTime()));
    }
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleResult(MyRelat.Response response){
        if (eventTag==0 || eventTag!=response.eventTag)
            return;
        reset();
        if (response.Code==0){
            LogUtils.D("Ryan","获取同步我相关的（人员）成功");
            try {
                // Type 1 is a full replace: every existing related-user row is deleted, then the
                // new list is inserted. If Items is null the table is left alone, but the avatar
                // cache is still cleared.
                if (response.Result.RelatUser.LocalDataOptType == 1) {
                    if (response.Result.RelatUser.Items!=null) {
                        List<RelatUserT> beans = new ArrayList<>();
                        for (MyRelat.ItemBean bean:response.Result.RelatUser.Items) {
                            beans.add(bean.convert());
                        }
                        //刷新头像
                        refreshUserIcon(beans);
                        DbUtils.delete_RelatUserT();
                        DbHelper.getInstance().getRelatUserTDao().insertInTx(beans);
                    }
                    WorkOAAvatarHelp.getHelp().clearAvatarCache();
                } else if (response.Result.RelatUser.LocalDataOptType == 2) {
                    if (response.Result.RelatUser.Items!=null) {
                        List<RelatUserT> beans = new ArrayList<>();
                        for (MyRelat.ItemBean bean:response.Result.RelatUser.Items) {
                            beans.add(bean.convert());
                        }
                        //刷新头像
                        refreshUserIcon(beans);
                        for (RelatUserT bean : beans) {
                            DbUtils.saveOne(bean);
                        }
                    }
                    WorkOAAvatarHelp.getHelp().clearAvatarCache();
                }
                // The new sync time is saved only after the items are written, so a failed write
                // is fetched again by the next request.
                saveSyanTime(response.Result.RelatUser.LastModifyTime);
                if (listener!=null){
                    listener.updateSuccess();
                }
            }catch (SQLException e){
                LogUtils.E("Ryan",e.toString());
                if (listener!=null){
                    listener.updateFailure();
                }
            }finally {
                reset();
            }
        } else {
            LogUtils.D("Ryan","获取同步我相关的（人员）失败");
            if (listener!=null)
                listener.updateFailure();
        }
    }

    /**
     * 刷新头像
     */
    private void refreshUserIcon(List<RelatUserT> beans){
        if(beans!=null&&beans.size()>0){
            List<UserT> reUsers=new ArrayList<>();
            List<UserT> userTs= DbUtils.query_UserAll();
            for (RelatUserT relatUserT:beans){
                if(userTs!=null){
                    for (UserT userT:userTs){
                        if(userT.UserSign==relatUserT.UserSign){
                            userT.IconUrl=relatUserT.IconUrl;
                            userT.Status=relatUserT.Status;
                            reUsers.add(userT);
                        }
                    }
                }
            }
            if(reUsers.size()>0){
                DbHelper.getInstance().getUserTDao().deleteInTx(reUsers);
                DbHelper.getInstance().getUserTDao().insertInTx(reUsers);
            }
        }
    }
    //保存同步的时间
    private void saveSyanTime(long lastUpdateTime){
        // Uses the same record type that getTime reads, so the next start continues from this
        // time.
        DbUtils.saveOne(new SynRecordT(lastUpdateTime,2004));
    }
    //获取最后一次同步相关人员的时间
    private long getTime(){
        // Looks up the current user's record of type 2004. With none saved it returns 0, so the
        // request covers everything from time 0.
        SynRecordT t=DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(),2004);
        if (t!=null)
            return t.lastUpdateTime;
        return 0;
    }

    private void reset(){
        EventBus.getDefault().unregister(this);
    }


    public interface UpdateListener{
        void updateSuccess();
        void updateFailure();
    }

}
