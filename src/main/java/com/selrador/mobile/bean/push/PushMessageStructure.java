/*
 * Holds a serializable push message with type, title, alert text, source user, company code,
 * session key and a hint flag.
 */
package com.selrador.mobile.bean.push;

import java.io.Serializable;

@Deprecated
public class PushMessageStructure implements Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 消息类型 */
	public int MsgType;
	/** 消息标题 */
	public String Title;
	/** 消息实体 */
	public String Alert;
	/** 消息来源用户编号 */
	public int UserSign;
	public int FormID;
	public int TransType;
	/** 消息归属公司 */
	public String CompanyCode;
	public String SessionKey;
	public String Sound;
	/** 是否提示 */
	public boolean isHint;
	public int BaseEntity;

	/**
	 * FormID, TransType, Sound and BaseEntity are left at 0 or null by this constructor.
	 */
	public PushMessageStructure(int msgType, String title, String alert,
			int userSign, String sessionKey, boolean isHint, String companyCode) {
		super();
		MsgType = msgType;
		Title = title;
		Alert = alert;
		UserSign = userSign;
		SessionKey = sessionKey;
		this.isHint = isHint;
		CompanyCode = companyCode;
	}

	public PushMessageStructure() {
		super();
	}

}
