/*
 * Fetches the icon library of one or more companies from the server and replaces each company's
 * stored icons for the current user. The start methods create one IconRequest per company, and
 * each request registers itself on EventBus and sends a request tagged with a unique timestamp.
 * The outer fields account, count and isDone are shared by all requests. Each matched response
 * increments count, and when it equals account the listener's updateSuccess fires once. A failed
 * company reports updateFailure but still counts toward completion.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetIconLibraryControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.iconLibrary.IconList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步 图标库
 */

public class SynLibraryIcon {
    /**
     * Number of responses expected in this run.
     */
    int account;
    /**
     * Matched responses so far, whether each one succeeded or failed.
     */
    int count;
    /**
     * Makes sure updateSuccess is reported at most once.
     */
    boolean    isDone;
    UpdateListener listener;

    public void start(List<CompanyT> companys, UpdateListener listener) {
        this.listener = listener;
        // A null list falls back to all companies stored for the current user sign.
        if (null == companys) companys = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companys != null) {
            // For example, 2 companies give account 2, so success waits for both replies. An empty
            // list sends nothing and never calls the listener.
            account = companys.size();
            for (CompanyT bean : companys) {
                new IconRequest().startRequest(bean.CompanyID);
            }
        } else {
            // No company list at all is reported as success right away.
            if (null != this.listener) this.listener.updateSuccess();
        }
    }

    /**
     * Single-company form: the first matched reply completes the run.
     */
    public void start(int CompanyID, UpdateListener listener) {
        this.listener = listener;
        account = 1;
        new IconRequest().startRequest(CompanyID);
    }

    public class IconRequest {
        int companyID;
        long eventTag;

        public void startRequest(int CompanyID) {
            // Registers before the request goes out so the reply cannot be missed.
            EventBus.getDefault().register(this);

            this.companyID = CompanyID;
            // All IconRequest objects receive every IconList response, so this tag picks out this
            // company's reply.
            this.eventTag = DateFormatUtils.getUniqueSysTimeStamp();
            NetIconLibraryControl.GET_ICONLIBRARY_LIST(eventTag, companyID, -1);
        }

        /**
         * Background thread, because the handler writes to the database.
         */
        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void handleResult(IconList.Response response) {
            // A tag of 0 means nothing was sent; any other mismatch belongs to a sibling request.
            if (eventTag == 0 || eventTag != response.eventTag) return;
            count++;
            // Unsubscribes after the first matching reply.
            reset();
            if (response.Code == 0) {
                try {
                    // A null or empty result keeps the company's existing icons.
                    if (response.Result != null && response.Result.size() > 0) {
                        //删除 图标
                        DbUtils.delete_Company_IconT_By_ByCurrUserSign(companyID);
                        //插入新的 图标
                        List<IconT> listData = response.Result;
                        for (IconT iconT : listData) {
                            // Stamps the user and company on each icon so the delete above finds
                            // these rows on the next sync.
                            iconT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                            iconT.CompanyID = companyID;
                        }
                        // Inserted in one transaction after the delete, which replaces the
                        // company's icons rather than merging them.
                        DbHelper.getInstance().getIconTDao().insertInTx(listData);
                    }
                } catch (SQLException e) {
                    // Only logged; the reply has already been counted toward completion.
                    LogUtils.E("Corvin", e.toString());
                }

            } else {
                LogUtils.D("Corvin", "获取图标列表失败companyID = " + companyID);
                if (null != listener) listener.updateFailure();
            }
            // Fires once the last reply is counted, including when some companies failed.
            if (account == count && !isDone) {
                isDone = true;
                LogUtils.D("Corvin", "获取图标列表完成");
                if (null != listener) listener.updateSuccess();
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
