/*
 * One share-list entry holding the shared user, the operating user and a creation date as private
 * fields with accessors.
 */
package com.selrador.mobile.bean;

public class ShareUserItems{

	/**
	 * 提交接口
	 */
	private int UserSign;
    private String UserName;
    private int OptUser;
    private String OptUserName;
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
    public ShareUserItems(){
    	
    }
    
	public ShareUserItems(int userSign, String userName, int optUser, String optUserName, String createDate) {
		super();
		UserSign = userSign;
		UserName = userName;
		OptUser = optUser;
		OptUserName = optUserName;
		CreateDate = createDate;
	}
	@Override
	public String toString() {
		return "ShareUserItems [UserSign=" + UserSign + ", UserName=" + UserName + ", OptUser=" + OptUser
				+ ", OptUserName=" + OptUserName + ", CreateDate=" + CreateDate + "]";
	}
	/**
	 * Two entries are equal when they have the same class and equal UserName values. Sign,
	 * operator and date are ignored, so entries for the same user name created on different dates
	 * still compare equal. The method dereferences this entry's UserName without checking it for
	 * null.
	 */
	@Override
	public boolean equals(Object obj) {
	    if(obj==null||obj.getClass()!=getClass()){
            return false;
        }
	    ShareUserItems share=(ShareUserItems) obj;
	    if(this.UserName.equals(share.UserName)){
	        return true;
	    }
	    return false;
	}
}
