/*
 * Serializable record of a partnership between the current user's company and a target company and
 * target user, with the partner's display data (company name, user name, icon path, phone numbers,
 * pinyin). Two partner records count as equal when they share TargetUser and TargetCompanyID,
 * whatever their id or display fields hold. The full constructor fills every stored field except
 * checked, while the no-arg constructor leaves numbers at 0 and references null.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

/**
 * 合作关系表
 */
public class PartnerT implements Serializable {
	/**
	 * Fixed at 1, so serialized instances stay readable only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so it stays null after the no-arg constructor until set.
	 */
	public Long id;
	// 当前用户ID
	public long CurrentUserSign;
	// 当前用户的企业ID
	public int CurrentCompanyID;
	// 合作企业ID
	public int TargetCompanyID;
	// 合作人ID
	public long TargetUser;
	// 创建时间
	public String CreateDate;
	// 合作企业名称
	public String TargetCompanyName;
	// 合作人用户名
	public String TargetUserName;
	// 合作人头像路径
	public String TargetUserIcon;
	// 当前用户手机号
	public String MobilePhone;
	// 合作人手机号
	public String TargetMobilePhone;
	// 合作人拼音
	public String PinYin;
	// 首字母
	public String FirstPinYin;
	/**
	 * No constructor sets checked and equals ignores it, so it starts false and is never part of a
	 * partner's identity.
	 */
	public boolean checked;

	/**
	 * Copies the arguments one to one; checked is not a parameter and keeps its default false.
	 */
	public PartnerT(Long id, long CurrentUserSign, int CurrentCompanyID, int TargetCompanyID, long TargetUser,
			String CreateDate, String TargetCompanyName, String TargetUserName, String TargetUserIcon,
			String MobilePhone, String TargetMobilePhone, String PinYin, String FirstPinYin) {
		super();
		this.id = id;
		this.CurrentUserSign = CurrentUserSign;
		this.CurrentCompanyID = CurrentCompanyID;
		this.TargetCompanyID = TargetCompanyID;
		this.TargetUser = TargetUser;
		this.CreateDate = CreateDate;
		this.TargetCompanyName = TargetCompanyName;
		this.TargetUserName = TargetUserName;
		this.TargetUserIcon = TargetUserIcon;
		this.MobilePhone = MobilePhone;
		this.TargetMobilePhone = TargetMobilePhone;
		this.PinYin = PinYin;
		this.FirstPinYin = FirstPinYin;
	}

	public PartnerT() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		// A null or non-PartnerT argument fails the instanceof test and gives false. Example:
		// TargetUser 7 with TargetCompanyID 3 equals another record with 7 and 3 even if ids,
		// names and CurrentUserSign differ.
		boolean result = false;
		if (obj instanceof PartnerT){
			PartnerT temp = (PartnerT) obj;
			if (this.TargetUser == temp.TargetUser && this.TargetCompanyID == temp.TargetCompanyID){
				result = true;
			}
		}
		return result;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getCurrentUserSign() {
		return this.CurrentUserSign;
	}

	public void setCurrentUserSign(long CurrentUserSign) {
		this.CurrentUserSign = CurrentUserSign;
	}

	public int getCurrentCompanyID() {
		return this.CurrentCompanyID;
	}

	public void setCurrentCompanyID(int CurrentCompanyID) {
		this.CurrentCompanyID = CurrentCompanyID;
	}

	public int getTargetCompanyID() {
		return this.TargetCompanyID;
	}

	public void setTargetCompanyID(int TargetCompanyID) {
		this.TargetCompanyID = TargetCompanyID;
	}

	/**
	 * Overload taking an int; an int argument binds here and is widened to long before being
	 * stored.
	 */
	public void setTargetUser(int TargetUser) {
		this.TargetUser = TargetUser;
	}

	public String getCreateDate() {
		return this.CreateDate;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public String getTargetCompanyName() {
		return this.TargetCompanyName;
	}

	public void setTargetCompanyName(String TargetCompanyName) {
		this.TargetCompanyName = TargetCompanyName;
	}

	public String getTargetUserName() {
		return this.TargetUserName;
	}

	public void setTargetUserName(String TargetUserName) {
		this.TargetUserName = TargetUserName;
	}

	public String getTargetUserIcon() {
		return this.TargetUserIcon;
	}

	public void setTargetUserIcon(String TargetUserIcon) {
		this.TargetUserIcon = TargetUserIcon;
	}

	public String getMobilePhone() {
		return this.MobilePhone;
	}

	public void setMobilePhone(String MobilePhone) {
		this.MobilePhone = MobilePhone;
	}

	public String getTargetMobilePhone() {
		return this.TargetMobilePhone;
	}

	public void setTargetMobilePhone(String TargetMobilePhone) {
		this.TargetMobilePhone = TargetMobilePhone;
	}

	public String getPinYin() {
		return this.PinYin;
	}

	public void setPinYin(String PinYin) {
		this.PinYin = PinYin;
	}

	public String getFirstPinYin() {
		return this.FirstPinYin;
	}

	public void setFirstPinYin(String FirstPinYin) {
		this.FirstPinYin = FirstPinYin;
	}

	public long getTargetUser() {
		return this.TargetUser;
	}

	/**
	 * Long overload of the setter above; both write the same field.
	 */
	public void setTargetUser(long TargetUser) {
		this.TargetUser = TargetUser;
	}

}
