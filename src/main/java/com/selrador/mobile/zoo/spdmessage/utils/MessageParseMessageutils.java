/*
 * Parses a received JSON string into a PushMessage with the shared Gson instance. It returns null
 * for null or empty input, and also for text that fails to parse, after logging the exception.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.text.TextUtils;

import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.zoo.spdmessage.bean.PushMessage;

public class MessageParseMessageutils
{

  public static PushMessage getCustomPushMessage(String recvMsg)
  {
    PushMessage contentJson = null;
    if(!TextUtils.isEmpty(recvMsg)){
      try {
        contentJson = GsonUtils.getInstance().fromJson(recvMsg, PushMessage.class);
      } catch (Exception e) {
        LogUtils.I("dev",e.toString());
      }
    }

    return contentJson;
  }
}
