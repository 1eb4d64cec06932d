/*
 * Opens a conversation at a message chosen from a chat-log search. startActivity packs identify,
 * type and company id into extras, and initView reads them back. initView then puts the selected
 * message from SearchChatLogFragment's static field first in the list and has a ChatPresenter load
 * history around it. The presenter delivers results through showMessageForward, which appends them
 * below the selected message.
 */
package com.selrador.mobile.zoo.im.ui.chat.searchlog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selrador.mobile.zoo.im.sapmodel.message.CustomMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.sapmodel.message.TextMessage;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;
import com.selrador.mobile.zoo.im.utils.SapTimUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:聊天日志页面
 */

public class LogResultChatActivity extends SapChatActivity {

    /**
     * These keys must match between startActivity and initView.
     */
    public static final String KEY_CHAT_IDENTIFY = "chat_identify";
    public static final String KEY_CHAT_TYPE = "chat_type";
    public static final String KEY_CHAT_COMPANY_ID = "key_chat_company_id";

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            identify = intent.getStringExtra(KEY_CHAT_IDENTIFY);
            type = (TIMConversationType) intent.getSerializableExtra(KEY_CHAT_TYPE);
            // companyId is -1 when the extra is absent.
            companyId = intent.getIntExtra(KEY_CHAT_COMPANY_ID, -1);

            //显示输入标题等
            chatTitleRootView.setVisibility(View.VISIBLE);
            setChattingTitle();
            llSearchChatLogIcon.setVisibility(View.GONE);

            //显示当前选择的消息
            messageList.add(MessageFactory.getMessage(SearchChatLogFragment.timMessage));

            //初始化presenter并根据聊天日志加载聊天历史记录
            presenter = new ChatPresenter(this, identify, type);
            presenter.logResultChatStart(SearchChatLogFragment.timMessage);
        }
    }

    /**
     * 显示聊天日志消息
     *
     * @param messages
     */
    @Override
    public void showMessageForward(List<TIMMessage> messages) {
        try {

            // On non-V3 builds, a message with exactly three elements is treated as a revoke
            // notice, and its target id from getBlackUnId is collected.
            List<String> revokeMsgUniqueIdList = new ArrayList<>();
            if (!SapTimUtil.getInstance().isTimV3()) { //非 TIM V3
                for (int i = 0; i < messages.size(); i++) {
                    TIMMessage timMessage = messages.get(i);

                    if (timMessage.getElementCount() == 3) {
                        revokeMsgUniqueIdList.add(TextMessage.getBlackUnId(timMessage));
                    }
                }
            }

            for (int i = 0; i < messages.size(); i++) {
                Message message = MessageFactory.getMessage(messages.get(i));
                // Null conversions, deleted messages, and typing or invalid custom messages are
                // skipped. A skipped message still counts as the i+1 neighbour for the time header
                // of the message before it.
                if (message == null || messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                    continue;
                }
                if (message instanceof CustomMessage
                        && (((CustomMessage) message).getType() == CustomMessage.Type.TYPING
                        || ((CustomMessage) message).getType() == CustomMessage.Type.INVALID)) {
                    continue;
                }

                // Messages are appended in batch order. Each one's time header is compared with
                // the next raw message, and the last one gets null.
                if (i != messages.size() - 1) {
                    message.setHasTime(messages.get(i + 1));
                    messageList.add(message);
                } else {
                    message.setHasTime(null);
                    messageList.add(message);
                }

                if (!SapTimUtil.getInstance().isTimV3()) { //非 TIM V3

                    for (int j = 0; j < revokeMsgUniqueIdList.size(); j++) {
                        // Each message's unique id, turned into a string, is matched against every
                        // collected id.
                        if (("" + messages.get(i).getMsgUniqueId()).equals(revokeMsgUniqueIdList.get(j))) {
                            //标记已撤回消息
                            TIMMessageExt ext = new TIMMessageExt(messages.get(i));
                            ext.setCustomInt(41044);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // Jumps to position 130, then 300 ms later back to row 0. The null check covers the
            // list being gone by the time the delayed runnable runs.
            listView.setSelection(130);

            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listView != null) {
                        listView.setSelection(0);
                    }
                }
            }, 300);
        } catch (Exception e) {
        }
    }

    /**
     * 聊天窗口
     *
     * @param context
     * @param identify
     * @param type
     */
    public static void startActivity(Context context, String identify, TIMConversationType type, int companyId) {
        Intent intent = new Intent(context, LogResultChatActivity.class);
        intent.putExtra(KEY_CHAT_IDENTIFY, identify);
        intent.putExtra(KEY_CHAT_TYPE, type);
        intent.putExtra(KEY_CHAT_COMPANY_ID, companyId);
        context.startActivity(intent);
    }
}
