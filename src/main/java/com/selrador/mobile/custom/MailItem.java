/*
 * Mail address entry with a contact name and a remark; the two-argument constructor leaves Remark
 * null.
 */
package com.selrador.mobile.custom;

public class MailItem {
	/**邮箱*/
	private String EMail;
	/**联系人名称*/
	private String CardName;
	/**备注*/
	private String Remark;
	public String getEMail() {
		return EMail;
	}
	public void setEMail(String eMail) {
		EMail = eMail;
	}
	public String getCardName() {
		return CardName;
	}
	public void setCardName(String cardName) {
		CardName = cardName;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public MailItem() {
		super();
	}
	/**
	 * EMail and CardName are stored without checks, so either may be null or empty.
	 */
	public MailItem(String eMail, String cardName) {
		super();
		EMail = eMail;
		CardName = cardName;
	}
}
