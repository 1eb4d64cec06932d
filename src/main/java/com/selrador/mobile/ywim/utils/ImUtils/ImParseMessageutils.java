/*
 * Reads the JSON carried by custom IM message bodies and turns it into T_OMSG records. It also
 * builds a per-user storage key for such a record, wraps a welcome notification and collects image
 * contents. parseCustomMsg does the full parsing, while getCustomMessageType and
 * getCustomMsgContent read single values and fall back to 0 or "" instead of throwing.
 */
package com.selrador.mobile.ywim.utils.ImUtils;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.selrador.mobile.bean.others.NotifyGroup;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImParseMessageutils {

	public static int getCustomMessageType(YWMessage conversationMessage) {
		// Stays 0 when the body is not custom, its content is empty, or the JSON has no integer
		// "T".
		int jsonType = 0;
		YWMessageBody messageBody = conversationMessage.getMessageBody();
		if (messageBody instanceof YWCustomMessageBody) {
			String content = messageBody.getContent();
			if (!TextUtils.isEmpty(content)) {
				try {
					JSONObject json = new JSONObject(content);
					jsonType = json.getInt("T");
				} catch (JSONException e) {
					LogUtils.I("paddy", e.toString());
				}
			}
		}
		return jsonType;
	}

	public static String getCustomMsgContent(YWMessage conversationMessage) {

		String msgTip = "";
		try {
			T_OMSG tOmsg = parseCustomMsg(conversationMessage, conversationMessage.getMessageBody());
			if (tOmsg != null) {
				msgTip = tOmsg.Text;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return msgTip;

	}

	public static String getCustomMsgUniteKey(T_OMSG tOmsg) {

		Configuration cfg = Configuration.getConfig();
		String msgKey = "";
		if (tOmsg != null && cfg != null) {

			// Type 5 keys on GroupCode, type 4 on TargetId, and any other type on the type and
			// group code; GroupType 5 with GroupCode 12 gives "DiscussionGroup12_5", which becomes
			// "_<companyCode>_<userCode>_DiscussionGroup12_5".
			if (tOmsg.GroupType == 5) {
				msgKey = "DiscussionGroup" + String.valueOf(tOmsg.GroupCode) + "_"
						+ String.valueOf(tOmsg.GroupType) + "";
			} else if (tOmsg.GroupType == 4) {
				msgKey = "P2P" + tOmsg.TargetId + "_" + tOmsg.GroupType + "";
			} else {
				msgKey = "Custom" + String.valueOf(tOmsg.GroupType)
						+ "_" + tOmsg.getGroupCode();
			}

			msgKey = "_" + cfg.companyCode + "_" + cfg.userCode
					+ "_" + msgKey;
		}

		return msgKey;
	}

	public static T_OMSG parseCustomMsg(YWMessage conversationMessage, YWMessageBody body) throws JSONException {
		String content = body.getContent();
		LogUtils.E("roy", content);
		T_OMSG tOmsg = null;
		// Empty content returns null, and any missing key in the non-100 branch throws
		// JSONException to the caller.
		if (!TextUtils.isEmpty(content)) {

			JSONObject json = new JSONObject(content);
			int pushType = json.getInt("T");
			tOmsg = new T_OMSG();

			// Type 100 reads no "D" object or other fields; it sets a fixed group code and type of
			// 100 and a fixed offline-notice text.
			if (pushType == 100) {
				// 下线通知
				tOmsg.setGroupCode(100);
				tOmsg.GroupType = 100;
				tOmsg.Text = "下线通知";
			}
			else {

				JSONObject jsonD = json.getJSONObject("D");
				int F = 0;
				long B = 0;
				if (jsonD != null) {

					F = jsonD.getInt("F");
					// "B" is read as an int and widened into the long field.
					B = jsonD.getInt("B");
				}
				String GroupName = json.getString("S");
				String Text = json.getString("M");
				String Date = json.getString("C");

				Long PushCode = json.getLong("ID");

				tOmsg.GroupName = GroupName;
				tOmsg.Text = Text;
				tOmsg.Count = 1;
				tOmsg.Date = Date;
				tOmsg.GroupType = pushType;
				tOmsg.GroupCode = F;
				tOmsg.setMsgId(conversationMessage.getMsgId());
				tOmsg.setPushID(PushCode);
				tOmsg.B = B;
			}
		}

		return tOmsg;
	}

	public static T_OMSG parseCustomWeclomeMessage(List<NotifyGroup> results) {

		T_OMSG tOmsg3;
		NotifyGroup notify = null;
		if (results != null && !results.isEmpty()) {
			// Only the first notification is used; a null list, an empty list or a null first
			// entry gives null.
			notify = results.get(0);
			if (notify != null) {
				tOmsg3 = new T_OMSG(19, -999, "100%目标客服", 1, notify.Content, notify.NotifyDate, 0L,
						null, -1, "通知", 0);
				return tOmsg3;
			}
		}
		return null;
	}

	public static ArrayList<String> parseImageMessageResult(Object result) {

		ArrayList<String> imageEntityList = null;
		// The result object is cast unchecked to a message list, and null or empty input returns
		// null rather than an empty list.
		List<YWMessage> messagelist = (List<YWMessage>) result;
		if (messagelist != null && messagelist.size() > 0) {

			imageEntityList = new ArrayList<String>();
			for (YWMessage message : messagelist) {

				YWMessageBody msgBody = message.getMessageBody();
				if (msgBody instanceof YWImageMessageBody){

					YWImageMessageBody imageMsg = (YWImageMessageBody) msgBody;
					// Only image bodies with a non-empty original-resolution content are
					// collected, so the returned list can be empty without being null.
					String content = imageMsg.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE);
					if (!TextUtils.isEmpty(content)) {

						imageEntityList.add(content);
					}
				}
			}
		}
		return imageEntityList;
	}

}
