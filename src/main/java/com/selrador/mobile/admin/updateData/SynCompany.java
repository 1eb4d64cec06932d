/*
 * Fetches the current user's companies changed since the last stored modify time, writes them to
 * the local company table and hands the resulting list to the listener. start registers on
 * EventBus and sends a tagged request. handleResult accepts only the response with that tag and
 * unregisters. It then either replaces all of the user's companies or upserts the returned ones,
 * depending on DeleteLocalData.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.internet.synchro.SynchroCompany;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SynCompany {

    UpdateListener listener;
    /**
     * Timestamp sent with the request; 0 means start has not run, and responses with any other tag
     * are ignored.
     */
    long eventTag;
    /**
     * Holds the list passed to updateSuccess: the server list after a full replace, or the full
     * list reread from the database after an upsert.
     */
    List<CompanyT> companys;

    public void start(UpdateListener updateListener) {
        EventBus.getDefault().register(this);
        this.listener = updateListener;
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetSynchroControl.GET_MY_COMPANY(eventTag, getTime());
    }

    /**
     * POSTING mode runs this on the thread that posted the response, so the database writes happen
     * on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleResult(SynchroCompany.Response response) {
        if (eventTag == 0 || eventTag != response.eventTag) return;

        reset();

        if (response.Code == 0) {
            try {
                // A full replace deletes every company of the current user before the server list
                // is saved, so a null Result clears the table and hands null to the listener.
                if (response.DeleteLocalData == 1) {
                    companys = response.Result;

                    List<CompanyT> oldCompanyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());

                    // keep the locally stored private cloud credentials for companies that are still present
                    if (oldCompanyList != null && companys != null) {
                        for (CompanyT companyT : oldCompanyList) {
                            // Example: old company 7, with PrivateCloud 1 and filled credentials,
                            // appears in the new list, so the new entry gets its session key,
                            // secret code and system time; a company missing from the new list
                            // loses them with the delete.
                            if (companyT.PrivateCloud == 1) {
                                if (companyT.isPrivateCloudInfoNotNull()) {
                                    for (CompanyT newCompany : companys) {
                                        if (newCompany.CompanyID == companyT.CompanyID) {
                                            newCompany.setSessionKey(companyT.getSessionKey());
                                            newCompany.setSecretCode(companyT.getSecretCode());
                                            newCompany.setSystemTime(companyT.getSystemTime());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    DbUtils.delete_Company_ByCurrUserSign();

                    if (companys != null) {
                        for (CompanyT company : companys) {
                            // UserSign is set before saving so the rows belong to the signed-in
                            // user.
                            company.UserSign = UserConfig.getInstance().getUserSign();
                            DbUtils.saveOne(company);
                        }
                    }


                    EventBus.getDefault().post(new CompanyInfoChangeEvent());
                } else {
                    // An upsert keeps companies that are not in the response, and the change event
                    // is posted only when a list arrived.
                    if (response.Result != null) {
                        List<CompanyT> list = response.Result;
                        for (CompanyT company : list) {
                            company.UserSign = UserConfig.getInstance().getUserSign();
                            DbUtils.saveOne(company);
                        }
                        EventBus.getDefault().post(new CompanyInfoChangeEvent());
                    }

                    // The list is reread so the listener receives every stored company, not only
                    // the changed ones.
                    companys = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());

                }
                // The time is saved only when every write above succeeded; an SQLException skips
                // this, so the next start asks from the older time.
                saveSyanTime(response.LastModifyTime);

            } catch (SQLException e) {
                // The error is only logged, and success is still reported with whatever companys
                // held when it was thrown.
                LogUtils.E("Morgan", e.toString());

            }

            LogUtils.D("Morgan", "刷新公司完成");

            if (listener != null)
                listener.updateSuccess(companys);
        } else {
            LogUtils.D("Morgan", "刷新公司失败");

            if (listener != null)
                listener.updateFailure();
        }

    }

    private void saveSyanTime(long lastUpdateTime) {
        // This record has no company and uses type -1001, the key getTime reads.
        DbUtils.saveOne(new SynRecordT(lastUpdateTime, -1001));
    }

    private long getTime() {
        SynRecordT synRecord = DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(),
                -1001);
        return synRecord != null ? synRecord.lastUpdateTime : 0;
    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    public interface UpdateListener {
        void updateSuccess(List<CompanyT> companys);

        void updateFailure();
    }
}
