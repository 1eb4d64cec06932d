/*
 * Fetches the current user's work and to-do flags, first from the platform and then, when either
 * flag is still false, from each listed company whose PrivateCloud is 1, and saves the merged
 * result to preferences. start registers on the EventBus and posts the platform request. Its
 * response handler may start one MyFlagPrivateRequest per private-cloud company. requestAccount
 * counts requests sent and count counts responses matched; whichever handler first makes them
 * equal saves key_haswork and key_hastodo, posts a WorkAndTodoEvent and calls updateSuccess, and
 * isDone keeps that to one time. Each request carries a timestamp tag so that a handler keeps only
 * its own response.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.WorkAndTodoEvent;
import com.selrador.mobile.module.internet.synchro.SynchroMyFlagPrivate;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步我的标记
 *
 */

public class SynMyFlag {
    UpdateListener listener;
    /**
     * Tag of the platform request; 0 means start has not run, so handleResult ignores every
     * response until then.
     */
    private long eventTag;

    private int requestAccount;//请求的次数
    /**
     * Raised for every matched response, failed or not, so completion needs all responses to
     * arrive.
     */
    private int count ;//成功次数

    /**
     * Merged flags: a private-cloud answer can only turn a false flag true, never clear one.
     */
    boolean hasWork;
    boolean hasTodo;
    List<CompanyT> list;
    /**
     * Guards the completion block so that it runs at most once, even if the counts match again
     * later.
     */
    boolean isDone;
    /**
     * Static, so tags stay unique across every SynMyFlag instance and every helper.
     */
    private static long lastPrivateTag;

    /**
     * Uses the clock time, or one more than the last tag if the clock has not moved on. For
     * example, last tag 1000 and clock 1000 give 1001. The class lock stops two callers from
     * getting the same tag.
     */
    private static synchronized long nextPrivateTag() {
        long tag = DateFormatUtils.getSysTimeStamp();
        if (tag <= lastPrivateTag)
            tag = lastPrivateTag + 1;
        lastPrivateTag = tag;
        return tag;
    }

    /**
     * When list1 is null, the user's companies are loaded from the database. The instance
     * registers before posting so that the response cannot arrive unheard.
     */
    public void start(List<CompanyT> list1, UpdateListener listener) {
        EventBus.getDefault().register(this);
        this.listener = listener;
        if (list1 == null)
            list = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        else list = list1;
        eventTag = DateFormatUtils.getSysTimeStamp();
        // Counted before posting, so requestAccount is already 1 when the platform response comes
        // back.
        requestAccount ++;
        NetSynchroControl.POST_MYFLAG(eventTag, new com.selrador.mobile.module.internet.synchro.SynMyFlag.Request(0,0));
    }

    /**
     * Passes the platform flags on to each private request.
     */
    private void requestMyFlagPrivate(int hasWork,int hasTodo){
        List<CompanyT> privateCompanys = new ArrayList<>();
        if (list == null)
            list = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (list !=null) {
            for (CompanyT company:list) {
                if (company.PrivateCloud == 1)
                    privateCompanys.add(company);
            }
        }
        if (privateCompanys.size() > 0) {
            // The total is raised before any helper starts, so no private response can see
            // requestAccount below the real number of requests.
            requestAccount += privateCompanys.size();
            for (CompanyT company: privateCompanys) {
                MyFlagPrivateRequest helper = new MyFlagPrivateRequest();
                helper.startRequest(company.CompanyID,hasWork,hasTodo);
            }
        }
    }

    /**
     * Synchronized on this instance, the same lock the helpers use, so count, the flags and isDone
     * change consistently. Example: the platform answers HasWork 1 and HasTodo 0 with two private
     * companies, so requestAccount becomes 3 and count 1, and the second private response finishes
     * the sync.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void handleResult(com.selrador.mobile.module.internet.synchro.SynMyFlag.Response response) {
        if (eventTag == 0 || eventTag != response.eventTag)
            return;
        count ++;
        reset();
        if (response.Code == 0) {
            LogUtils.D("Ryan", "获取平台同步标记成功");
            hasWork = response.Result.HasWork==1;
            hasTodo = response.Result.HasTodo==1;
            // Private clouds are asked only if at least one flag is false. With both true, or with
            // no private companies, requestAccount stays 1 and the check below completes at once.
            if (!hasWork|| !hasTodo) {
                requestMyFlagPrivate(response.Result.HasWork,response.Result.HasTodo);
            }
            if (requestAccount == count && !isDone){
                isDone = true;
                LogUtils.D("Ryan", "获取同步标记完成");
                //保存 工作 和 待办 事项
                PreferencesUtils.put("key_haswork",hasWork);
                PreferencesUtils.put("key_hastodo",hasTodo);
                EventBus.getDefault().post(new WorkAndTodoEvent());
                if (listener != null)
                    listener.updateSuccess();
            }
        } else {
            // On platform failure no private requests are made and only updateFailure is called.
            LogUtils.D("Ryan", "失败 ：同步标记-平台");
            if (listener != null)
                listener.updateFailure();
        }
    }



    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    //同步我的标记 - 私有云
    public class MyFlagPrivateRequest {
        /**
         * Comes from nextPrivateTag, so each helper's tag is unique.
         */
        long eventTag;
        int companyID;

        public void startRequest(int CompanyID,int hasWork,int hasTodo) {
            // Each helper subscribes on its own and unregisters once its own response arrives.
            EventBus.getDefault().register(this);
            this.companyID = CompanyID;
            eventTag = nextPrivateTag();
            NetSynchroControl.POST_MYFLAGPRIVATE(eventTag,companyID, new SynchroMyFlagPrivate.Request(hasWork,hasTodo));
        }

        /**
         * Every helper receives every private response and keeps only the one whose tag matches.
         * The work runs under the outer instance's lock.
         */
        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void handleResult(SynchroMyFlagPrivate.Response response) {
            if (eventTag == 0 || eventTag != response.eventTag)
                return;
            synchronized (SynMyFlag.this) {
            count ++;
            reset();
            if (response.Code == 0) {
                LogUtils.D("Ryan", "获取私有云同步成功companyID = " + companyID);
                if (!hasWork)
                    hasWork = response.Result.HasWork==1;
                if (!hasTodo)
                    hasTodo = response.Result.HasTodo==1;
            } else {
                LogUtils.D("Ryan", "获取私有云同步失败companyID = " + companyID);
                if (listener != null)
                    listener.updateFailure();
            }
            // Failed private responses also count, so this block runs on whichever response
            // arrives last.
            if (requestAccount == count && !isDone ){
                //当前线程是子线程  所以此处最后同步完成
                isDone = true;
                LogUtils.D("Ryan", "获取同步标记完成");
                PreferencesUtils.put("key_haswork",hasWork);
                PreferencesUtils.put("key_hastodo",hasTodo);
                EventBus.getDefault().post(new WorkAndTodoEvent());
                if (listener != null)
                    listener.updateSuccess();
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
