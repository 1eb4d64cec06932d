/*
 * Two static entry points that, as shown, only write an info log line under the "msgdev" tag and
 * leave their arguments unused.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

public class NetMessageSelectControl {

	public static void ConvertionMessageReaded(int commpanyid,MessageReaded.Request request,  long eventTime) {
		LogUtils.I("msgdev", "消息已读");
	}

	public static void MessagePOST_MESSAGE_ITEM_LIST_SERVICE_CODE(int id, MessageItemList.Request temp) {
		LogUtils.I("msgdev", "消息内容项");
	}
}
