/*
 * Describes one collaboration record: the collaborating user's sign and name, the confirming
 * user's sign and name, and the creation time kept as a text string. Equality depends on UserName
 * alone.
 */
package com.selrador.mobile.bean.others;

/**
 * 协作用户
 */
public class ShareUserItems {

	/*# 协作用户
	UserSign：协作用户编号，用户签名，正数，此类型的用户没有岗位编号
	UserName：协作用户名字。
	OptUser：确认用户编号，用户签名，正数，此类型的用户没有岗位编号
	OptUserName：确认用户名字。
	CreateDate：协作创建时间yyyy-MM-dd HH:mm:ss
	*/
	
	/**
	 * 协作用户编号，用户签名，正数
	 */
	private int UserSign;

	/**
	 * 协作用户名字
	 */
	private String UserName;
	
	/**
	 * 确认用户编号，用户签名，正数
	 */
	private int OptUser;

	/**
	 * 确认用户名字。
	 */
	private String OptUserName;

	/**
	 * 协作创建时间 yyyy-MM-dd HH:mm:ss
	 */
	private String CreateDate;
	
	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getOptUser() {
		return OptUser;
	}

	public void setOptUser(int optUser) {
		OptUser = optUser;
	}

	public String getOptUserName() {
		return OptUserName;
	}

	public void setOptUserName(String optUserName) {
		OptUserName = optUserName;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	
	public ShareUserItems() {
        super();
    }

    /**
     * Takes the fields in the order they are declared; the no-argument constructor instead leaves
     * both signs at 0 and the strings null.
     */
    public ShareUserItems(int userSign, String userName, int optUser,
            String optUserName, String createDate) {
        super();
        UserSign = userSign;
        UserName = userName;
        OptUser = optUser;
        OptUserName = optUserName;
        CreateDate = createDate;
    }

	@Override
	public String toString() {
		return "ShareUserItems [UserSign=" + UserSign + ", UserName="
				+ UserName + ", OptUser=" + OptUser + ", OptUserName="
				+ OptUserName + ", CreateDate=" + CreateDate + "]";
	}
	
	@Override
	public boolean equals(Object o) {
		if (o != null && this.getClass() == o.getClass()) {
			ShareUserItems t = (ShareUserItems) o;
			// Two records with the same UserName are equal even when UserSign, OptUser or
			// CreateDate differ; a null UserName on this side throws NullPointerException.
			if (this.UserName.equals(t.UserName)) {
				return true;
			}
		}
		return false;
	}

}
