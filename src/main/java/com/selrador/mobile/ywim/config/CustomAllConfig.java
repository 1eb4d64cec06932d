/*
 * Registers the app's own UI and behaviour classes with the IM kit's AdviceBinder, so the kit uses
 * them at its customization points. The constructor is private, so the single instance comes from
 * getInstance. initCustom binds ten pointcuts: chatting, conversation list, notifications, global
 * SDK settings and group @-message screens. NotificationHelperConfig is bound here to
 * NOTIFICATION_POINTCUT, which is why its constructor takes a Pointcut.
 */
package com.selrador.mobile.ywim.config;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.selrador.mobile.ywim.configui.AtMsgListOperationUI;
import com.selrador.mobile.ywim.configui.AtMsgListUI;
import com.selrador.mobile.ywim.configui.AtTribeAllMsgDetailUI;
import com.selrador.mobile.ywim.configui.AtTribeMemberSelectUI;
import com.selrador.mobile.ywim.configui.ChattingOperationCustom;
import com.selrador.mobile.ywim.configui.ChattingUICustom;
import com.selrador.mobile.ywim.configui.ConversationListOperationCustom;
import com.selrador.mobile.ywim.configui.ConversationListUICustom;

public class CustomAllConfig {
	private static String TAG = CustomAllConfig.class.getSimpleName();

	private static CustomAllConfig mCustomAllConfig;

	private CustomAllConfig() {
	}

	/**
	 * Lazy creation with a second check inside the class lock, so two threads arriving together
	 * still build only one instance.
	 */
	public static CustomAllConfig getInstance() {
		if (mCustomAllConfig == null) {
			synchronized (CustomAllConfig.class) {
				if (mCustomAllConfig == null) {
					mCustomAllConfig = new CustomAllConfig();
				}
			}
		}
		return mCustomAllConfig;

	}

	/**
	 * 绑定开发者自定义UI类
	 */
	public void initCustom() {
		// IMKIT开发者自定义配置中心
		AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,
				ChattingUICustom.class);
		AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
				ChattingOperationCustom.class);
		AdviceBinder
				.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListUICustom.class);
		AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
				ConversationListOperationCustom.class);
		AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT,
				NotificationHelperConfig.class);
		AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT,
				YWSDKGlobalConfigs.class);
		// 群@消息定制扩展
		AdviceBinder.bindAdvice(PointCutEnum.TRIBE_FRAGMENT_AT_MSG_DETAIL,
				AtTribeAllMsgDetailUI.class);
		AdviceBinder.bindAdvice(PointCutEnum.TRIBE_ACTIVITY_AT_MSG_LIST,
				AtMsgListUI.class);
		// 群@消息定制
		AdviceBinder.bindAdvice(PointCutEnum.TRIBE_ACTIVITY_SELECT_AT_MEMBER,
				AtTribeMemberSelectUI.class);
		AdviceBinder.bindAdvice(PointCutEnum.TRIBE_ACTIVITY_AT_MSG_LIST_OP,
				AtMsgListOperationUI.class);
	}

}
