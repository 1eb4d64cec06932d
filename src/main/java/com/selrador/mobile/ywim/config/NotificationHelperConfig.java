/*
 * Customizes IM notifications using the company settings held by Company. It silences alerts at
 * night, mutes vibration and sound for the chat the user has open, and formats ticker text for
 * system messages. It also builds the intent a tapped notification opens. System and custom
 * messages are parsed into T_OMSG and routed by GroupType. Group chats open TribeChattingActivity,
 * other chats open ChattingActivity, and when the app is not running the notification simply
 * launches the app.
 */
package com.selrador.mobile.ywim.config;

import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.ywim.activity.BaseChattingActivity;
import com.selrador.mobile.ywim.activity.ChattingActivity;
import com.selrador.mobile.ywim.activity.TribeChattingActivity;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseMessageutils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipIntentUtils;
import com.selrador.mobile.ywim.utils.baseUtils.AppGlobalUtils;
import com.selrador.mobile.ywim.utils.baseUtils.DateUtils;

import org.json.JSONException;

public class NotificationHelperConfig extends IMNotification{
	private static final String TAG = "NotifyLog";
	private static YWIMKit imKit;
	public NotificationHelperConfig(Pointcut pointcut) {
		super(pointcut);
	}
	//开关 通知
	public static void setEnableNotificationByCompany(){
		
	}
	//判断是否能接收通知
	@Override
	public boolean needQuiet(YWConversation conversation, YWMessage message) {
		// Night mode is on only when NightNotPush is exactly 1.
		boolean isInRemindnightTime = (Company.getInstance().NightNotPush==1?true:false);
		if( isInRemindnightTime ){
			//夜间22点到8点免打扰
			String currentHoursString = DateUtils.getCurrentHoursString();
			int hoursInt=Integer.parseInt(currentHoursString);
			// The quiet window wraps midnight, so both bounds are needed. At 23 the result is true
			// (23 >= 22), at 3 it is true (3 < 8), and at 8 it is false.
			return hoursInt>=22||hoursInt<8;
		}
		return false;
	}
	
	@Override
	public boolean needVibrator(YWConversation conversation, YWMessage message){
		YWConversation mChattingYWConversation = BaseChattingActivity.getCurrentChattingYWConversation();
		boolean stateChat = BaseChattingActivity.getChattingState();
		// The ids are compared case-insensitively, and this applies only while the chat screen
		// reports an active chatting state.
		if( null != mChattingYWConversation && stateChat &&
				mChattingYWConversation.getConversationId().equalsIgnoreCase(conversation.getConversationId())){
			return false;
		}
			// Vibration is on only when Vibration equals 1.
			boolean isStartVibrator = (Company.getInstance().Vibration==1?true:false);
			if( isStartVibrator ){
				return true;
			}
		return false;
	}
	
	@Override
	public boolean needSound(YWConversation conversation, YWMessage message){
		YWConversation mChattingYWConversation = BaseChattingActivity.getCurrentChattingYWConversation();
		boolean stateChat = BaseChattingActivity.getChattingState();
		if( null != mChattingYWConversation  && stateChat &&
				mChattingYWConversation.getConversationId().equalsIgnoreCase(conversation.getConversationId()))
		{
			LogUtils.I(TAG,"当前会话,不提示声音");
			return false;
		}else{
			LogUtils.I(TAG,"不是当前会话,按设置看是否提示声音");
			boolean isStartVoice = (Company.getInstance().Voice==1?true:false);
			if( isStartVoice ){  //开启声音
					return true;
			}
			return false;
		}
	}

	@Override
	public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnReadCount,
			IMSmilyCache smilyCache) {
        // Any conversation whose id contains "system" gets its text from the custom message
        // content; every other conversation gets the default ticker.
        boolean issystem =conversation.getConversationId().contains("system");

		return issystem ? ImParseMessageutils.getCustomMsgContent(message) : super.getTicker(conversation, message, totalUnReadCount);  //默认
	}

	@Override
	public String getTicker(YWConversation conversation, YWMessage message, int totalUnReadCount) {
        // The test here is narrower than in getNotificationTips: the id must contain "systemuser".
        boolean issystem = conversation.getConversationId().contains("systemuser");

        return issystem ? ImParseMessageutils.getCustomMsgContent(message):super.getTicker(conversation, message, totalUnReadCount);
	}
	
	// 通知在通知栏点击的intent
	@Override
	public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int totalUnReadCount) {
		Intent i;
			if (AppGlobalUtils.appIsRunning(SpdApplication.mContext)){
			i = new Intent();
			// Custom-body messages are parsed unless their custom type is 1000. Those messages,
			// like plain messages, fall through to the group or one-to-one branches.
			if (message.getMessageBody() instanceof YWCustomMessageBody&&ImParseMessageutils.getCustomMessageType(message)!=1000) {
				T_OMSG mSystemDetailBean;
				try {
					mSystemDetailBean = ImParseMessageutils.parseCustomMsg(message,message.getMessageBody());
					 if (mSystemDetailBean!=null) {
						// selectIntent chooses the target screen from the message's GroupType. A
						// null parse result opens the main tab screen instead.
						i = ImSkipIntentUtils.selectIntent(mSystemDetailBean.GroupType, mSystemDetailBean);
					} else {
						i.setClass(SpdApplication.mContext, TabBarActivity.class);	
					}
				} catch (JSONException e) {
					LogUtils.E("klog",e.toString());
				}
				
			
			}else if (conversation.getConversationBody() instanceof YWTribeConversationBody){
				YWTribeConversationBody conversationBody = (YWTribeConversationBody) conversation.getConversationBody();
				YWTribe tribe = conversationBody.getTribe();
				i.setClass(SpdApplication.mContext, TribeChattingActivity.class);
				// NEW_TASK lets the activity be started from a notification tap, where there is no
				// calling activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("TribeId", tribe.getTribeId());
			}else{
				// Any conversation body that is not a group is treated as one-to-one and cast to
				// YWP2PConversationBody to read the contact's user id.
				i = new Intent(SpdApplication.mContext,ChattingActivity.class);
				YWP2PConversationBody ywp2PConversationBody = ((YWP2PConversationBody)conversation.getConversationBody());
				String userId = ywp2PConversationBody.getContact().getUserId();
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("userId", userId);
			}
		} else {
			// When the app is not running, the tap only launches the app's start screen instead of
			// opening a specific chat.
			i = AppGlobalUtils.getStartAPPIntent(SpdApplication.mContext, SpdApplication.mContext.getPackageName());
		}
		return i;
	}
	
	@Override
	public int getNotificationIconResID() {
		return R.drawable.icon_spd3;
	}

	@Override
	public String getAppName() {
		return SpdApplication.mContext.getResources().getString(R.string.app_name2);
	}

	@Override
	public int getNotificationSoundResId() {
		return R.raw.msg_rcv;
	}
}
