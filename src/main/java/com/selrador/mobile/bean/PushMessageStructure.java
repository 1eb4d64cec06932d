/*
 * A serializable push-message payload that carries session and hint data besides the notification
 * text. Here CompanyCode is a string rather than an int.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class PushMessageStructure implements Serializable {
    private static final long serialVersionUID = 1L;
    public int MsgType;// 消息类型
    public int UserSign;// 用户代码
    public int TransType;// 业务单据
    public int FormID;// 业务单据
    public int BaseEntity;// 业务单据ID
    public String Title;// 标题
    public String Alert;// 内容
    public String Sound;// 声音
    public String SessionKey;// session
    public String CompanyCode;// 公司
    public boolean isHint;
    /**
     * The constructor sets seven fields and leaves TransType, FormID, BaseEntity and Sound at
     * their defaults of 0 or null.
     */
    public PushMessageStructure(int MsgType, String Title, String Alert, int UserSign,
            String SessionKey, boolean isHint, String CompanyCode) {
        super();
        this.MsgType = MsgType;
        this.Title = Title;
        this.Alert = Alert;
        this.UserSign = UserSign;
        this.SessionKey = SessionKey;
        this.isHint = isHint;
        this.CompanyCode = CompanyCode;
    }

    public PushMessageStructure() {
    }

}
