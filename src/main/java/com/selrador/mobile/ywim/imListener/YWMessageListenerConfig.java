/*
 * Holds one lazily created instance that wires two listeners into the IM kit kept by
 * ImYWLoginUtils. initMessageListener registers a message listener. Chat messages from a
 * conversation whose id ends in systemuser are parsed into T_OMSG, then either raise a local
 * other-online broadcast or update the conversation list, and a disconnect raises the same
 * broadcast. addTribeChangeListener registers a tribe listener that records the tribe id on
 * invite, join, quit or removal and ignores other tribe changes.
 */
package com.selrador.mobile.ywim.imListener;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.utils.GroupUtils;
import com.selrador.mobile.ywim.configui.ConversationListUITool;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseMessageutils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import org.json.JSONException;

public class YWMessageListenerConfig {
    private static YWMessageListenerConfig mYWMessageListenerManager = null;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check inside the lock stops two threads that both saw null from each creating one.
     */
    public static YWMessageListenerConfig getInstance() {
        if (mYWMessageListenerManager == null) {
            synchronized (YWMessageListenerConfig.class) {
                if (mYWMessageListenerManager == null) {
                    mYWMessageListenerManager = new YWMessageListenerConfig();
                }
            }
        }
        return mYWMessageListenerManager;
    }

    /**
     * Set by addTribeChangeListener. Calling that method again passes a new listener to the tribe
     * service and keeps only the latest reference here.
     */
    IYWTribeChangeListener mTribeChangedListener;

    public void initMessageListener() {

        ImYWLoginUtils.getInstance().setYWMessageListener(new YWMessageListener() {

            @Override
            public void onTribeMessage(YWTribe tribe, YWMessage message) {
            }


            @Override
            public void onChatMessage(IYWContact contact, YWMessage message) {
                // The conversation is looked up from the message; a null result or any other
                // conversation id leaves the message untouched.
                YWConversation conversation = IMYMConversationsManager.getInstance().getYWConversation(message);
                if (conversation != null && conversation.getConversationId().endsWith("systemuser")) {
                    try {
                        T_OMSG mMsg = ImParseMessageutils.parseCustomMsg(message, message.getMessageBody());
                        // Taken only when the group code equals GroupType and GroupType is 100.
                        // The broadcast built below has the same action and extra as the one
                        // onDisconnect sends.
                        if (mMsg.getGroupCode() == mMsg.GroupType && mMsg.GroupType == 100) {
                            Log.e("roy", "自己服务器---被踢下线");
                            // 发送自定义广播
                            Intent intent_mine = new Intent();
                            intent_mine.putExtra("com.selrador.mobile.outline.flag", 100);
                            intent_mine.setAction("com.selrador.mobile.otheronline");
                            // LocalBroadcastManager delivers only to receivers registered inside
                            // this app process, and is obtained here through the application
                            // context.
                            LocalBroadcastManager.getInstance(SpdApplication.mContext).sendBroadcast(intent_mine);
                        } else {
                            ConversationListUITool.updateOrCreateConversationYW(mMsg);
                        }
                    } catch (JSONException e) {

                    }finally {
                        // Runs after either branch and after a JSONException, so a system
                        // conversation is marked read even when its body cannot be parsed.
                        ImYWLoginUtils.getInstance().getYWIMKit().getConversationService().markReaded(conversation);
                    }
                }
            }

            @Override
            public void onDisconnect() {
                Log.e("roy", "云旺---被踢下线");
                // 发送自定义广播
                Intent intent_mine = new Intent();
                intent_mine.putExtra("com.selrador.mobile.outline.flag", 100);
                intent_mine.setAction("com.selrador.mobile.otheronline");
                LocalBroadcastManager.getInstance(SpdApplication.mContext).sendBroadcast(intent_mine);
            }

        });
    }

    public void addTribeChangeListener() {
        mTribeChangedListener = new IYWTribeChangeListener() {

            @Override
            public void onInvite(YWTribe tribe, YWTribeMember user) {
                // Invite, join, quit and removal all add the tribe id in the same way, whichever
                // member the event concerns.
                GroupUtils.get().addGroupID(tribe.getTribeId());
            }

            @Override
            public void onTribeDestroyed(YWTribe tribe) {

            }

            @Override
            public void onTribeInfoUpdated(YWTribe tribe) {

            }

            @Override
            public void onTribeManagerChanged(YWTribe tribe, YWTribeMember user) {

            }

            @Override
            public void onTribeRoleChanged(YWTribe tribe, YWTribeMember user) {

            }

            @Override
            public void onUserJoin(YWTribe tribe, YWTribeMember user) {
                GroupUtils.get().addGroupID(tribe.getTribeId());
            }

            @Override
            public void onUserQuit(YWTribe tribe, YWTribeMember user) {
                GroupUtils.get().addGroupID(tribe.getTribeId());
            }

            @Override
            public void onUserRemoved(YWTribe tribe, YWTribeMember user) {
                GroupUtils.get().addGroupID(tribe.getTribeId());
            }

        };
        // Registration uses the IM kit held by ImYWLoginUtils at call time; until this runs, no
        // tribe changes are recorded.
        ImYWLoginUtils.getInstance().getYWIMKit().getTribeService().addTribeListener(mTribeChangedListener);
    }
}
