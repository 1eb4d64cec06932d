/*
 * Reads custom push messages from the IM SDK and acts on them by type. parsePushMsg keeps only
 * messages from two fixed peers whose first element is a custom element, decodes that element's
 * UTF-8 JSON into a PushMessage and passes it to handlerPushMsg, which switches on T. Most types
 * become a conversation update through CompanyConversationEvent. Company and friend types start a
 * data sync gated by IntervalControl, and the company syncs post a CompanyInfoChangeEvent on
 * success; the pay type opens a screen with the transaction in a bundle.
 */
package com.selrador.mobile.frame.fragment.msg.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.IntervalControl;
import com.selrador.mobile.admin.updateData.SynCompany;
import com.selrador.mobile.admin.updateData.SynFriend;
import com.selrador.mobile.admin.updateData.SynNewCompanyManager2;
import com.selrador.mobile.frame.fragment.msg.event.CompanyConversationEvent;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.im.sapmodel.conversation.CompanyConversation;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapConversation;
import com.selrador.mobile.zoo.spdmessage.bean.PushMessage;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述：关于Push消息处理的类
 */

public class PushMsgUtil {

    private List<SapConversation> sapConversations;
    private static Context context;
    private static PushMsgUtil instance;


    public static PushMsgUtil getInstance(Context mContext) {
        // The context is overwritten on every call and later used by handlerPayPush to start a
        // screen.
        context = mContext;
        if (instance == null) {
            instance = new PushMsgUtil();
        }
        return instance;
    }


    /**
     * Any exception during decoding or handling is caught and only logged, so the push is dropped
     * without reaching the caller.
     */
    public void parsePushMsg(List<SapConversation> sapConversations, TIMMessage timMessage) {
        try {
            this.sapConversations = sapConversations;
            if (timMessage != null) {
                String id = timMessage.getConversation().getPeer();
                if (!TextUtils.isEmpty(id)) {
                    // Only these two peers are read as push sources; messages from any other
                    // conversation are ignored.
                    if (id.equals("admin") || id.equals("90001")) {
                        if (timMessage.getElement(0).getType() == TIMElemType.Custom) {
                            TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
                            String timContent = new String(elem.getData(), "UTF-8");
                            PushMessage customBean = GsonUtils.getInstance().fromJson(timContent, PushMessage.class);
                            // The element's description, not the JSON, supplies the text shown as
                            // the last message.
                            customBean.content = elem.getDesc();
                            handlerPushMsg(customBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.E("Leo", "推送解析出错");
        }
    }

    private void handlerPushMsg(PushMessage customBean) {
        if (customBean != null) {
            // Type 101 both updates the conversation and starts a friend sync. Types 105 and 106
            // share the same company refresh, and any type not listed goes to handlerDefault.
            switch (customBean.T) {
                case 100:
                    handlerForceQuit();
                    break;
                case 101:
                    handlerDefault(customBean);
                    handlerFriendApple();
                    break;
                case 104:
                    handlerQuitCompany(customBean.C);
                    break;
                case 105:
                    handlerAgreeCompany(customBean.C);
                    break;
                case 106:
                    handlerInviteCompany(customBean.C);
                    break;
                case 200:
                    handlerPayPush(customBean.B);
                    break;
                default:
                    handlerDefault(customBean);
            }
        }
    }


    private void handlerDefault(PushMessage customBean) {

        CompanyConversation companyConversation = null;
        // G 12 gets S as an extra constructor argument, A as its name and a fixed group icon. All
        // other values of G are built from C and G only.
        if (customBean.G == 12) {
            companyConversation = new CompanyConversation(customBean.C, customBean.G, customBean.S);
            companyConversation.setName(customBean.A);
            companyConversation.avatar = R.mipmap.icon_arrair_manager;
        } else
            companyConversation = new CompanyConversation(customBean.C, customBean.G);

        companyConversation.lastMessage = customBean.content;
        // The local arrival time is used, and isPushMsg marks the entry as coming from a push.
        companyConversation.time = DateFormatUtils.getTimeStamp();
        companyConversation.isPushMsg=true;
        companyConversation.pushID=customBean.ID;
        CompanyConversationEvent.getInstance().onUpdateConversation(companyConversation);
    }

    private void handlerQuitCompany(final int companyID) {
        // Each sync is gated by its own IntervalControl key. setSynTime runs right after the sync
        // is started, before its callback and whatever the outcome.
        if (IntervalControl.getInstance().checkInterval(1002)) {
            new SynCompany().start(new SynCompany.UpdateListener() {
                @Override
                public void updateSuccess(List<CompanyT> data) {
                    // Listeners receive code 3 after a company-list sync, while
                    // updateCompanyInfoData posts code 1.
                    EventBus.getDefault().post(new CompanyInfoChangeEvent(companyID, 3));
                }

                @Override
                public void updateFailure() {

                }
            });
            IntervalControl.getInstance().setSynTime(1002);
        }
    }


    private void handlerForceQuit() {

    }


    private void handlerInviteCompany(int companyID) {
        updateCompanyInfoData(companyID);
    }

    private void handlerAgreeCompany(int companyID) {
        updateCompanyInfoData(companyID);
    }

    private void handlerPayPush(long translation) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_key_pay_translation", translation);
        // The transaction value goes into the bundle under bundle_key_pay_translation, and 558 is
        // passed to StartUtils.Go unchanged.
        StartUtils.Go(context, bundle, 558);
    }

    private void updateCompanyInfoData(final int companyID) {
        if (IntervalControl.getInstance().checkInterval(1003)) {
            new SynNewCompanyManager2().start(companyID, new SynNewCompanyManager2.UpdateListener() {
                @Override
                public void updateSuccess() {
                    EventBus.getDefault().post(new CompanyInfoChangeEvent(companyID, 1));
                }
                @Override
                public void updateFailure(String s) {

                }
            });
            IntervalControl.getInstance().setSynTime(1003);
        }
    }

    private void handlerFriendApple() {
        if (IntervalControl.getInstance().checkInterval(1001)) {
            // The friend sync is started with a null listener, so nothing here reacts when it
            // ends.
            new SynFriend().start(null);
            IntervalControl.getInstance().setSynTime(1001);
        }
    }


}
