/*
 * Bundles a message string with a PushMessage as one event object. The constructor sets both
 * fields and the setters let a receiver replace either one later.
 */
package com.selrador.mobile.zoo.spdmessage.event;

import com.selrador.mobile.zoo.spdmessage.bean.PushMessage;

public class MessageDispatchCompanyMsgEvent
{
    private String mMsg;
    private PushMessage mPushMessage;

    /**
     * Neither argument is checked, so either getter may return null.
     */
    public MessageDispatchCompanyMsgEvent(String msg, PushMessage Result)
    {
        mMsg = msg;
        mPushMessage = Result;
    }

    public PushMessage getPushMessage()
    {
        return mPushMessage;
    }

    public void setPushMessage(PushMessage pushMessage)
    {
        mPushMessage = pushMessage;
    }

    public String getMsg()
    {
        return mMsg;
    }

    public void setMsg(String msg)
    {
        mMsg = msg;
    }
}
