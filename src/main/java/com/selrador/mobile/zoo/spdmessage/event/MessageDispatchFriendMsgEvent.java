/*
 * Pairs a message string with a PushMessage as one event object. The constructor fills both
 * fields, and either can be replaced afterwards through its setter.
 */
package com.selrador.mobile.zoo.spdmessage.event;

import com.selrador.mobile.zoo.spdmessage.bean.PushMessage;

public class MessageDispatchFriendMsgEvent{
  private String mMsg;
  private PushMessage mPushMessage;

  public MessageDispatchFriendMsgEvent(String msg, PushMessage Result) {
    mMsg = msg;
      mPushMessage = Result;
  }

    public PushMessage getPushMessage()
    {
        return mPushMessage;
    }

    public void setPushMessage(PushMessage pushMessage)
    {
        this.mPushMessage = pushMessage;
    }

    public String getMsg()
    {
        return mMsg;
    }

    public void setMsg(String msg)
    {
        this.mMsg = msg;
    }
}
