/*
 * Fetches the approval-template icon list for one or more companies and stores it locally. One
 * TemplateIconRequest per company registers on the default EventBus, sends a request tagged with a
 * unique timestamp and the company's last sync time, and keeps only the reply carrying its own
 * tag. The reply updates TemplateIconT rows according to LocalDataOptType, and the new
 * LastModifyTime is stored in a type -1019 SynRecordT record. The requests share the outer count,
 * account and isDone fields, and updateSuccess fires once when the number of handled replies
 * equals account.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.synchro.TemplateListAllCustomer;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.module.table.TemplateIconT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SynTemplateIcon {

    /**
     * isDone makes updateSuccess fire at most once; count is raised by every request's handler and
     * is compared with account.
     */
    boolean isDone;
    UpdateListener listener;
    int account;
    int count;

    /**
     * 开始同步流程审批模板图标列表数据
     */
    public void start(List<CompanyT> companys, UpdateListener mlistener) {
        listener = mlistener;
        // A null list means every company of the current user; an empty or still-null result
        // reports success at once without sending anything.
        if (companys == null) companys = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companys != null && companys.size() > 0) {
            // account is set before any request starts, so a fast reply cannot find count equal to
            // a smaller total.
            account = companys.size();
            for (CompanyT cp : companys) {
                new TemplateIconRequest().startRequest(cp.CompanyID);
            }
        } else {
            if (listener != null) listener.updateSuccess();
        }
    }

    public void start(int CompanyID, UpdateListener mlistener) {
        listener = mlistener;
        // A single company is expected, so one reply completes the run.
        account = 1;
        new TemplateIconRequest().startRequest(CompanyID);
    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure();
    }

    /**
     * An inner class, so each request can update the shared count, isDone and listener of its
     * SynTemplateIcon.
     */
    public class TemplateIconRequest {

        int companyID;
        long eventTag;

        public TemplateIconRequest() {
        }

        public void startRequest(int CompanyID) {
            // Registering before sending means the reply cannot arrive before this object is
            // listening.
            EventBus.getDefault().register(this);
            this.companyID = CompanyID;
            // The timestamp serves as the reply tag. Requests started within the same timestamp
            // tick get the next higher value, so every request has its own tag.
            eventTag = DateFormatUtils.getUniqueSysTimeStamp();
            NetSynchroControl.GET_TEMPLATELIST_ALLCUSTMOR(eventTag, companyID, getTime(companyID));
        }

        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void handleResult(TemplateListAllCustomer.Response result) {
            // A tag of 0 means no request has been sent. Every registered request receives every
            // Response, so only the one whose tag matches goes on.
            if (eventTag == 0) return;
            if (eventTag != result.eventTag) return;
            count++;
            // Unregisters after the first matching reply, so later events no longer reach this
            // object.
            reset();
            if (result.Code == 0) {
                try {
                    //本地数据操作（0 无操作 1：全部数据（删除表数据） 2：增量数据（本地有的替换本地数据））
                    if (result.LocalDataOptType == 1) {
                        DbUtils.delete_Company_TemplateIconT_By_ByCurrUserSign(companyID);
                        if(result.Result != null && result.Result.size()>0){
                            List<TemplateIconT> listData = result.Result;
                            for (TemplateIconT templateIconT : listData) {
                                templateIconT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                                templateIconT.CompanyID = companyID;
                            }
                            DbHelper.getInstance().getTemplateIconTDao().insertInTx(listData);
                        }
                    }
                    // Type 2 saves each received icon one by one; for any other type no rows
                    // change, but the sync time is still stored.
                    if (result.LocalDataOptType == 2) {
                        if(result.Result != null && result.Result.size()>0){
                            List<TemplateIconT> listData = result.Result;
                            for (TemplateIconT templateIconT : listData) {
                                templateIconT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                                templateIconT.CompanyID = companyID;
                                DbUtils.saveOne(templateIconT);
                            }
                        }
                    }
                    // Stored only if no SQLException was thrown before it, so a failed write keeps
                    // the old time for the next request.
                    saveSyanTime(result.LastModifyTime, companyID);//保存同步时间标识
                } catch (SQLException e) {
                    LogUtils.E("Brevik", e.toString());
                }
            } else {
                LogUtils.D("Brevik", "OA模板图标列表失败companyID = " + companyID);
                // A failed company still counts toward account, so updateSuccess fires after the
                // last reply even when updateFailure was called.
                if (listener != null) listener.updateFailure();
            }
            if (account == count) {
                if (!isDone) {
                    isDone = true;
                    LogUtils.D("Brevik", "获取OA模板图标列表完成");
                    if (listener != null) listener.updateSuccess();
                }
            }
        }

        private void reset(){
            EventBus.getDefault().unregister(this);
        }
    }

    private void saveSyanTime(long LastModifyTime, int companyID) {
        // -1019 is the record type that getTime reads back for the same company.
        DbUtils.saveOne(new SynRecordT(companyID, LastModifyTime, -1019));
    }

    private long getTime(int companyID) {
        // Stays 0 when the company has no sync record yet.
        long result = 0;
        SynRecordT synRecordT = DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(), companyID, -1019);
        if (synRecordT != null) {
            result = synRecordT.lastUpdateTime;
        }
        return result;
    }
}
