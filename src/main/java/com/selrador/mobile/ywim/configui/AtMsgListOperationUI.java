/*
 * Supplies the IM SDK's @-message list page with the chat activity to open when an entry is
 * tapped, always TribeChattingActivity. getStartChatActivityIntent builds that launch intent with
 * the tribe conversation type, the tapped message's conversation id, a UserContext made from the
 * given user id and app key, and the message itself under "atMsg".
 */
package com.selrador.mobile.ywim.configui;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMTribeAtPageOperation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.UserContext;
import com.selrador.mobile.ywim.activity.TribeChattingActivity;

/**
 * At消息列表跳转到自定义的群聊页面。
 *
 */
public class AtMsgListOperationUI extends IMTribeAtPageOperation {

	public AtMsgListOperationUI(Pointcut pointcut) {
		super(pointcut);
	}

	@Deprecated
	@Override
	public Class getChattingActivityClass() {
		return TribeChattingActivity.class;
	}

	@Override
	public Intent getStartChatActivityIntent(Context context, String appkey, String userId, YWMessage msg){
		Intent intent = new Intent(context, TribeChattingActivity.class);
		intent.putExtra("conversationType", YWConversationType.Tribe);
		intent.putExtra("conversationId", msg.getConversationId());
		intent.putExtra("user_context",new UserContext(userId, appkey));
        intent.putExtra("atMsg", msg);
		// CLEAR_TOP brings an existing TribeChattingActivity in the task forward by finishing the
		// activities above it, instead of stacking a second chat page.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
}
