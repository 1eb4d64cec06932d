/*
 * Fetches the contact groups of one or more companies from the server and replaces each company's
 * stored frequent groups for the current user. The start methods create one inner request object
 * per company. Each request registers itself on EventBus, sends a request tagged with a unique
 * timestamp, and acts only on the response that carries its own tag. All requests share the outer
 * fields account, count and isDone. Each matched response adds one to count, and when count
 * reaches account the listener's updateSuccess is called once. A failed company calls
 * updateFailure but still counts toward completion, so one run can report both failure and
 * success.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetContactGroupControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步 常用联系人组
 */

public class SynFrequentGroup {
    /**
     * Number of responses expected in this run, set by start before any request is sent.
     */
    int       account;
    /**
     * Incremented by every inner request whose response matched its tag, whether that response
     * succeeded or failed.
     */
    int       count;
    /**
     * Makes sure the completion callback fires at most once per instance.
     */
    boolean   isDone;
    UpdateListener listener;

    public void start(List<CompanyT> companys, UpdateListener listener) {
        this.listener = listener;
        // A null list means every company stored for the current user sign.
        if (null == companys) companys = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companys != null) {
            // For example, with 3 companies account is 3, and updateSuccess fires only after the
            // third matched response has bumped count to 3. An empty list sends no request and
            // never calls the listener.
            account = companys.size();
            for (CompanyT bean : companys) {
                new frequentGroupRequest().startRequest(bean.CompanyID);
            }
        } else {
            // If no company list can be obtained, the sync is treated as finished with nothing to
            // do.
            if (null != this.listener) this.listener.updateSuccess();
        }

    }

    /**
     * Single-company form: one request is expected, so the first matched response completes the
     * run.
     */
    public void start(int CompanyID, UpdateListener listener) {
        this.listener = listener;
        account = 1;
        new frequentGroupRequest().startRequest(CompanyID);

    }

    public class frequentGroupRequest {
        int companyID;
        long eventTag;

        /**
         * Registers before sending so the response cannot arrive while this object is still
         * unsubscribed.
         */
        public void startRequest(int CompanyID) {
            EventBus.getDefault().register(this);

            this.companyID = CompanyID;
            // Every request object receives every ContactGroupList response, so the unique tag is
            // what separates this company's reply from its siblings' replies.
            this.eventTag = DateFormatUtils.getUniqueSysTimeStamp();
            NetContactGroupControl.GET_CONTACT_GROUP_LIST(eventTag, CompanyID);
        }

        /**
         * Runs on an EventBus background thread, off the main thread, because it writes to the
         * database.
         */
        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void handleResult(ContactGroupList.Response response) {

            // A tag of 0 means no request was sent; any other mismatch is a reply meant for
            // another request object.
            if (eventTag == 0 || eventTag != response.eventTag) return;
            count++;
            // Unsubscribes after the first matching reply so this object ignores all later events.
            reset();
            if (response.Code == 0) {
                try {

                    // A null or empty result leaves the company's stored groups as they are.
                    if (response.Result != null && response.Result.size() > 0) {
                        List<FrequentGroupT> frequentGroups = new ArrayList<>();
                        FrequentGroupT frequentGroupT;
                        List<Integer> userSignList;
                        int number = 0;
                        for (ContactGroupList.Bean bean : response.Result) {
                            number = 0;
                            userSignList = new ArrayList<>();
                            if (null != bean.Items) {
                                // number counts all items in the group, but only items with
                                // ObjType 1 are collected as user signs.
                                number = bean.Items.size();
                                if (bean.Items.size() > 0)
                                    for (int i = 0; i < bean.Items.size(); i++) {
                                        if (bean.Items.get(i).ObjType == 1) {
                                            userSignList.add(Integer.valueOf(bean.Items.get(i).ObjValue));
                                        }
                                    }
                            }
                            // The user signs are stored as one JSON array string. For example,
                            // items (type 1, "12"), (type 2, x) and (type 1, "30") give signs 12
                            // and 30, with number 3.
                            frequentGroupT = new FrequentGroupT(companyID, bean.Code, bean.Name, GsonUtils.getIntInstance().toJson(userSignList), number);
                            frequentGroupT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                            frequentGroups.add(frequentGroupT);
                        }
                        // Deleting first and then inserting in one transaction replaces the
                        // company's groups rather than merging them.
                        DbUtils.delete_FrequentGroup_ByCurrUserSign_CompanyID(companyID);
                        DbHelper.getInstance().getFrequentGroupTDao().insertInTx(frequentGroups);
                    }
                } catch (SQLException e) {
                    // A database error is only logged; the response has already been counted, so
                    // completion can still be reported.
                    LogUtils.E("Corvin", e.toString());
                }

            } else {
                // Reported once for each failed company, before the shared completion check below.
                if (null != listener) {
                    LogUtils.D("Corvin", "常用联系人组失败 companyID:" + companyID);
                    listener.updateFailure();

                }
            }
            // The last counted response triggers success whether the earlier responses succeeded
            // or failed.
            if (account == count && !isDone) {
                isDone = true;
                LogUtils.D("Corvin", "获取常用联系人组完成");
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
