/*
 * Fetches the current user's authorization data and saves one UserAuthT row per returned entry.
 * start picks the first company with PrivateCloud 0 and every company with PrivateCloud 1. It then
 * starts one UserAuthsRequest per picked company on the default EventBus, each keeping only the
 * reply that carries its unique timestamp tag. The requests share the outer count, account and
 * isDone fields, and updateSuccess fires once when count reaches account.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetOAWorkControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.mywork.GetUserAuths;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserAuthT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SynUserAuths {

    boolean isDone;
    UpdateListener listener;
    /**
     * A field rather than a local, so after one start call has picked a PrivateCloud 0 company, a
     * later call on the same instance picks none.
     */
    boolean isPublicCompleted;
    int account;
    int count;

    /**
     * 开始同步用户授权数据（公有云公司只请求一次，私有云公司逐个请求）
     */
    public void start(List<CompanyT> companys, UpdateListener mlistener) {
        listener = mlistener;
        if (companys == null) companys = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        List<CompanyT> cps = new ArrayList<CompanyT>();
        if (companys != null) {
            for (CompanyT cp : companys) {
                // Example: companies A(0), B(1), C(0), D(1) give the list A, B, D and account 3; a
                // company with any other PrivateCloud value is skipped.
                if (!isPublicCompleted && cp.PrivateCloud == 0) {
                    cps.add(cp);
                    isPublicCompleted = true;
                }
                if (cp.PrivateCloud == 1) {
                    cps.add(cp);
                }
            }
        }
        // With no picked company, success is reported at once and no request is sent.
        if (cps.size() > 0) {
            account = cps.size();
            for (CompanyT cp : cps) {
                new UserAuthsRequest().startRequest(cp.CompanyID);
            }
        } else {
            if (listener != null) listener.updateSuccess();
        }
    }

    public void start(int CompanyID, UpdateListener mlistener) {
        listener = mlistener;
        account = 1;
        new UserAuthsRequest().startRequest(CompanyID);
    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure();
    }

    public class UserAuthsRequest {

        int companyID;
        long eventTag;

        public UserAuthsRequest() {
        }

        public void startRequest(int CompanyID) {
            EventBus.getDefault().register(this);
            this.companyID = CompanyID;
            eventTag = DateFormatUtils.getUniqueSysTimeStamp();
            NetOAWorkControl.GET_USER_AUTHS(eventTag, companyID);
        }

        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void handleResult(GetUserAuths.Response result) {
            // Logs every Response this object receives, before the tag check drops replies meant
            // for other requests.
            LogUtils.Solterel("获取用户在公司的授权信息", result);
            if (eventTag == 0) return;
            // Only the reply carrying this request's tag is handled; the handler then unregisters.
            if (eventTag != result.eventTag) return;
            count++;
            reset();
            if (result.Code == 0) {
                try {
                    if (result.Result != null) {
                        for (GetUserAuths.ResultBean bean : result.Result) {
                            // 授权项以 "|" 拼接，无授权时存 null
                            String auth = "";
                            // Example: Auths of 3, 5 and 9 are stored as "3|5|9".
                            if (bean.Auths != null && bean.Auths.size() > 0) {
                                for (int i = 0; i < bean.Auths.size(); i++) {
                                    if (i == 0) {
                                        auth = auth + String.valueOf(bean.Auths.get(i));
                                    } else {
                                        auth = auth + "|" + String.valueOf(bean.Auths.get(i));
                                    }
                                }
                            } else {
                                auth = null;
                            }
                            // Rows use each entry's own CompanyID, not this request's companyID,
                            // so one reply can save rows for several companies.
                            DbUtils.saveOne(new UserAuthT(bean.CompanyID, auth, bean.IsAdmin));
                        }
                    }
                } catch (SQLException e) {
                    LogUtils.E("Brevik", e.toString());
                }
            } else {
                LogUtils.D("Brevik", "获取用户授权失败companyID = " + companyID);
                // The failed company still counts toward account, so updateSuccess can still fire
                // after the last reply.
                if (listener != null) listener.updateFailure();
            }
            if (account == count) {
                if (!isDone) {
                    isDone = true;
                    LogUtils.D("Brevik", "获取用户授权完成");
                    if (listener != null) listener.updateSuccess();
                }
            }
        }

        private void reset() {
            EventBus.getDefault().unregister(this);
        }
    }

}
