/*
 * Holds one user entry as five fields and carries it between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order (CreateDate, OptUser, OptUserName, UserName,
 * UserSign). CREATOR rebuilds a new instance by reading them back through the setters in that same
 * order, so both sides must change together.
 */
package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectDataItemsUsers implements  Parcelable {
	private String CreateDate;
	private int OptUser;
	private String OptUserName;
	private String UserName;
	/**
	 * UserSign is public and also has accessors, so it can change without going through
	 * setUserSign.
	 */
	public  int UserSign;
	/**
	 * Reads must match writeToParcel type for type. Swapping any two reads would pull an int where
	 * a string was written and scramble the fields.
	 */
	public  static final Parcelable.Creator<ProjectDataItemsUsers> CREATOR = new Parcelable.Creator<ProjectDataItemsUsers>()
	{//实例化静态内部对象CREATOR实现接口Parcelable.Creator
		      public ProjectDataItemsUsers[] newArray(int size)
		      { return new ProjectDataItemsUsers[size];//创建指定长度的数组
      	      }
		      public ProjectDataItemsUsers createFromParcel(Parcel source)
		      {//从Parcel容器中读取传递数据值，封装成ProjectDataItemsUsers对象返回逻辑层
		    	ProjectDataItemsUsers projectDataItemsUsers = new ProjectDataItemsUsers();
		    	projectDataItemsUsers.setCreateDate(source.readString());
		    	projectDataItemsUsers.setOptUser(source.readInt());
		    	projectDataItemsUsers.setOptUserName(source.readString());
		    	projectDataItemsUsers.setUserName(source.readString());
		    	projectDataItemsUsers.setUserSign(source.readInt());
		        return projectDataItemsUsers;
		      }
		    };
	@Override
	public int describeContents() {
		// Zero tells the framework the parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(CreateDate);
		dest.writeInt(OptUser);
		dest.writeString(OptUserName);
		dest.writeString(UserName);
		dest.writeInt(UserSign);
	}
	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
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

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public ProjectDataItemsUsers() {}
	
	/**
	 * Constructors with fewer arguments leave the other fields at null or 0, and writeToParcel
	 * then sends those defaults.
	 */
	public ProjectDataItemsUsers(int userSign) {
		super();
		UserSign = userSign;
	}

	public ProjectDataItemsUsers(String userName, int userSign) {
		super();
		UserName = userName;
		UserSign = userSign;
	}

	public ProjectDataItemsUsers(String createDate, int optUser,
			String optUserName, String userName, int userSign) {
		super();
		CreateDate = createDate;
		OptUser = optUser;
		OptUserName = optUserName;
		UserName = userName;
		UserSign = userSign;
	}

	@Override
	public String toString() {
		return "ProjectDataItemsUsers [CreateDate=" + CreateDate + ", OptUser="
				+ OptUser + ", OptUserName=" + OptUserName + ", UserName="
				+ UserName + ", UserSign=" + UserSign + "]";
	}	
}
