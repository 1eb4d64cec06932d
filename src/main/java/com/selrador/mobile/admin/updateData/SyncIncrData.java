/*
 * Runs an incremental sync for one or more companies, giving each company its own SyncIncrRequest.
 * Each request registers on the EventBus and asks NetSynchroControl for changes since the
 * company's stored sync time. It then waits for the response carrying its own tag and writes the
 * UI config, layout notice, addresses and new sync time from it. The shared counters account and
 * count decide when every request has answered, and isDone makes that final updateSuccess fire
 * once. count and isDone are never reset, so an instance completes one run.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.google.gson.Gson;
import com.selrador.mobile.admin.control.CompanyUIControl;
import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.UserLayoutEvent;
import com.selrador.mobile.module.internet.synchro.IncSyncData;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.CompanyUIT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncIncrData {

    /**
     * Shared by every SyncIncrRequest of this run; each start overwrites it.
     */
    UpdateListener listener;

    /**
     * Number of responses expected; completion is reached when count equals it.
     */
    int account;
    /**
     * Responses received so far, failed ones included; changed only inside synchronized blocks
     * because handlers run on background threads.
     */
    int count;
    boolean isDone;

    /***
     * 增量同步数据
     *
     * @param list     需要同步的公司，为空时查询当前用户的全部公司
     * @param listener
     */
    public void start(List<CompanyT> list, UpdateListener listener) {
        this.listener = listener;
        // A null list means all companies of the current user, while an empty list, or a query
        // that finds none, reports success at once without any request.
        if (list == null) {
            list = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        }

        if (list != null && list.size() > 0) {
            // Set before any request starts, so a fast response is always compared against the
            // full total.
            account = list.size();// 记录总的公司数量
            for (CompanyT bean : list) {
                new SyncIncrRequest().startRequest(bean.CompanyID);
            }
        } else {
            if (this.listener != null) {
                this.listener.updateSuccess();
            }
        }
    }

    /***
     * 增量同步数据
     *
     * @param CompanyId 指定公司ID
     * @param listener
     */
    public void start(int CompanyId, UpdateListener listener) {
        this.listener = listener;
        // One request is expected, so the first matching response completes the run.
        account = 1;
        new SyncIncrRequest().startRequest(CompanyId);
    }

    private void saveSyanTime(long lastModify, int companyId) {
        // Record type 2006 must match the one getTime reads, or the next run would not find this
        // time.
        DbUtils.saveOne(new SynRecordT(companyId, lastModify, 2006));
    }

    private long getTime(int companyId) {
        SynRecordT t = DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(), companyId, 2006);
        // Returns 0 when no record is stored for this user and company.
        return t != null ? t.lastUpdateTime : 0;
    }

    public class SyncIncrRequest {

        /**
         * Tag of the request in flight; every registered request sees every response, so this is
         * what filters them.
         */
        long eventTag;
        int companyID;

        public void startRequest(int CompanyID) {
            // Registering before the network call means the response cannot arrive before a
            // subscriber exists.
            EventBus.getDefault().register(this);
            companyID = CompanyID;
            // A strictly increasing timestamp doubles as the tag that matches a response to this
            // request; 0 is never accepted as a match.
            eventTag = DateFormatUtils.getUniqueSysTimeStamp();
            NetSynchroControl.GET_INCRSYNCDATA(eventTag, companyID, getTime(companyID));
        }

        /**
         * ASYNC runs on an EventBus background thread, so several requests' handlers can run at
         * once, hence the locking on the outer instance.
         */
        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void handleResult(IncSyncData.Response response) {
            if (eventTag != 0 && eventTag == response.eventTag) {
                synchronized (SyncIncrData.this) {
                    count++;
                }
                // Unregistering after the first match means later responses with the same tag are
                // ignored.
                reset();
                if (response.Code == 0) {
                    try {
                        // The sync time is saved after the payload, so a SQLException in an earlier
                        // step leaves the previous time stored.
                        if (response.Result.MobileUI != null) {
                            String data = new Gson().toJson(response.Result.MobileUI);
                            // The MobileUI payload is stored as JSON with its Version under this
                            // company, then the cached copy is refreshed to read it.
                            DbUtils.saveOne(new CompanyUIT(response.Result.MobileUI.Version, companyID, data));
                            CompanyUIControl.getInstance(companyID).refreshCache();
                        }
                        if (response.Result.UserLayout != null) {
                            EventBus.getDefault().post(new UserLayoutEvent(companyID));  // 发送缓存改变的通知
                        }
                        if (response.Result.AddressList != null) {
                            //处理常用地址
                            new SynAddressList().processResult(response.Result.AddressList, companyID);
                        }
                        saveSyanTime(response.LastModifyTime, companyID);
                    } catch (SQLException e) {
                        // The error is only logged; the response still counts, so the run can
                        // still end in updateSuccess.
                        LogUtils.E("Ryan", e.toString());
                    }
                } else {
                    LogUtils.D("Ryan", "获取增量同步公司失败" + "companyID = " + companyID);
                    // Called once per failed company; the run still completes. Example: with 3
                    // companies and 1 failing, updateFailure fires once and updateSuccess follows
                    // when the third response arrives.
                    if (listener != null) {
                        listener.updateFailure();
                    }
                }

                synchronized (SyncIncrData.this) {
                    // isDone keeps a second pass through this block from reporting success twice.
                    if (account == count && !isDone) {
                        isDone = true;
                        LogUtils.D("Ryan", "获取增量同步公司数据完成");
                        if (listener != null) {
                            listener.updateSuccess();
                        }
                    }
                }
            }
        }

        private void reset() {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure();
    }

}
