/*
 * Requests user and company information for a list of user signs and passes the results to the
 * listener. A request is matched to its response by a timestamp tag. In the single-user form, the
 * object also saves the first result locally and posts its icon URL over EventBus. The same object
 * then receives that post on the main thread, unsubscribes, and hands the icon to the listener.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步 忽略的 用户信息（根据 UserSigns 更新用户信息）
 */

public class SynIgnoreUserInfo {
    UpdateListener listener;
    /**
     * Tag of the outstanding request; responses with any other tag are ignored.
     */
    long           eventTag;

    public void start(List<ListUserCompanyInfo.RequestBean> mList, UpdateListener listener) {
        EventBus.getDefault().register(this);
        this.listener = listener;
        // Set before sending so the response can be matched by tag.
        eventTag = DateFormatUtils.getSysTimeStamp();

        NetSynchroControl.POST_LISTUSER_COMPANYINFO(eventTag, mList);
    }

    /**
     * Only the single-user start sets this; it switches on the save-and-post step.
     */
    boolean singleRequest;

    /**
     * Builds a one-element request list from the given user sign.
     */
    public void start(long UserSign, UpdateListener listener) {
        EventBus.getDefault().register(this);
        singleRequest = true;
        this.listener = listener;
        eventTag = DateFormatUtils.getSysTimeStamp();

        List<ListUserCompanyInfo.RequestBean> mList = new ArrayList<>();
        mList.add(new ListUserCompanyInfo.RequestBean(UserSign));

        NetSynchroControl.POST_LISTUSER_COMPANYINFO(eventTag, mList);
    }

    /**
     * Runs on a background thread; it may write to the database and post an event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleResult(ListUserCompanyInfo.Response response) {
        if (eventTag == 0 || eventTag != response.eventTag) return;
        if (response.Code == 0) {
            LogUtils.D("Corvin", "获取用户信息列表成功");
            // Called for every successful response, in both forms, before any single-user saving.
            if (null != listener) listener.updateSuccess(response.Result);
            //保存用户信息并回传头像地址
            if (singleRequest && response.Result != null && response.Result.size() > 0) {
                // A fresh tag lets postResult tell its own EventPost apart from posts made by
                // other instances.
                postEventTag = DateFormatUtils.getSysTimeStamp();
                DbUtils.saveOne(response.Result.get(0).convert());
                // The object stays registered here so that it receives the event it has just
                // posted.
                EventBus.getDefault().post(new EventPost(postEventTag, response.Result.get(0).IconUrl));
            } else {
                // A multi-user or empty result ends the subscription here.
                reset();
            }
        } else {
            LogUtils.D("Corvin", "获取用户信息列表失败");
            // Unsubscribes before reporting so no later responses reach this object.
            reset();
            if (null != listener) listener.updateFailure();
        }
    }

    long postEventTag;

    /**
     * Carries a post tag and an icon URL from the background handler to the main-thread handler.
     */
    class EventPost {
        long   tag;
        String icon;

        public EventPost(long tag, String icon) {
            this.tag = tag;
            this.icon = icon;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postResult(EventPost pos) {
        // Only events carrying this object's latest post tag are handled; for single-user
        // requests that post an icon, the subscription is removed here.
        if (listener == null || pos.tag != postEventTag) return;
        // Unsubscribing before the callback means each post is delivered to the listener once.
        reset();
        listener.updateSuccess(pos.icon);


    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single-user request calls both updateSuccess overloads: first with the result list, then
     * with the icon URL.
     */
    public interface UpdateListener {
        void updateSuccess(List<ListUserCompanyInfo.ResultBean> results);

        void updateSuccess(String userIcon);

        void updateFailure();
    }
}
