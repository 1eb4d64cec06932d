/*
 * Serializable record of a task person: a user's sign, name, icon URL, status and pinyin, stamped
 * with the sign of the user who owns the record. The short constructor reads that owner sign from
 * the UserConfig singleton at the moment of construction. The long constructor takes every value
 * explicitly, and the no-arg one leaves all fields at defaults.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.Serializable;

/**
 * 任务人对象
 */
public class RelatUserT implements Serializable{
	private static final long serialVersionUID = 1L;
	public Long id;
	/**
	 * 当前用户
	 */
	public long CurrentUserSign;
	/**
	 * 用户唯一标识
	 */
	public long UserSign;
	/**
	 * 用户名
	 */
	public String UserName;
	/**
	 * 用户头像URL
	 */
	public String IconUrl;
	/**
	 * 状态
	 */
	public int Status;
	/**
	 * 拼音首字母
	 */
	public String PinYin;

	public long getCurrentUserSign() {
		return CurrentUserSign;
	}

	public void setCurrentUserSign(long currentUserSign) {
		CurrentUserSign = currentUserSign;
	}

	/**
	 * CurrentUserSign is read from UserConfig.getInstance() when the object is built, so an object
	 * created before the configured user changes keeps the earlier sign. The id stays null.
	 */
	public RelatUserT(long UserSign, String UserName, String IconUrl,
                      int Status, String PinYin) {
		super();
		this.CurrentUserSign = UserConfig.getInstance().getUserSign();
		this.UserSign = UserSign;
		this.UserName = UserName;
		this.IconUrl = IconUrl;
		this.Status = Status;
		this.PinYin = PinYin;
	}

	/**
	 * Takes every field, including id and CurrentUserSign, as given and does not consult
	 * UserConfig.
	 */
	public RelatUserT(Long id, long CurrentUserSign, long UserSign,
                      String UserName, String IconUrl, int Status, String PinYin) {
		super();
		this.id = id;
		this.CurrentUserSign = CurrentUserSign;
		this.UserSign = UserSign;
		this.UserName = UserName;
		this.IconUrl = IconUrl;
		this.Status = Status;
		this.PinYin = PinYin;
	}

	/**
	 * Leaves id null, CurrentUserSign and UserSign 0, and strings null.
	 */
	public RelatUserT() {
		super();
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUserSign() {
		return this.UserSign;
	}

	public void setUserSign(long UserSign) {
		this.UserSign = UserSign;
	}

	public String getUserName() {
		return this.UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getIconUrl() {
		return this.IconUrl;
	}

	public void setIconUrl(String IconUrl) {
		this.IconUrl = IconUrl;
	}

	public int getStatus() {
		return this.Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public String getPinYin() {
		return this.PinYin;
	}

	public void setPinYin(String PinYin) {
		this.PinYin = PinYin;
	}
}
