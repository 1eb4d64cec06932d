/*
 * Represents one selectable person or group entry with name, user sign, picture path, position,
 * pinyin name, email, type and checked state. Identity rests on name alone, because equals and
 * hashCode look only at it. The nested Compare class sorts entries by pinYinName through
 * compareStatic, a character-by-character comparison with its own case handling.
 */
package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Serializable and Parcelable. The parcel carries all eight fields, including type and isChecked.
 */
@Deprecated
public class SelectSendScopeActivity03Data implements Serializable,Parcelable{

	private static final long serialVersionUID = 1L;
	private String name;//人的名字或者组名
	 private int userSign;
	 private String path;//地址就是 图片的完整路径 加上 图片的完整名字 加上 .jpg
	 private String position;
	/**
	 * 类型  : 0 标题 ; 1人物 ; 2组名 ;3 专注SAP用户的人员 ; 
	 */
	private int type;
	/**
	 * 汉字转换成拼音，并保存小写.
	 */
	private String pinYinName;
	/**
	 * 邮箱.
	 */
	private  String email;
	/**
	 * 是否勾选  true被勾选,false 没被勾选
	 */
	private boolean isChecked;
	//静态内部类的CREATOR 
	public static final Parcelable.Creator<SelectSendScopeActivity03Data> CREATOR = new Parcelable.Creator<SelectSendScopeActivity03Data>()
	        { 
	            public SelectSendScopeActivity03Data[] newArray(int size)
	            {
	                return new SelectSendScopeActivity03Data[size];
	            }

	            // Reads name, userSign, path, position, pinYinName, email, type, isChecked, the same order
	            // writeToParcel writes them.
	            public SelectSendScopeActivity03Data createFromParcel(Parcel source)
	            { //注意：顺序必须和写入时候一样，否则会数据混乱
	            	SelectSendScopeActivity03Data msg = new SelectSendScopeActivity03Data();
	                msg.setName(source.readString());
	                msg.setUserSign(source.readInt());
	                msg.setPath(source.readString());
	                msg.setPosition(source.readString());
	                msg.setPinYinName(source.readString());
	                msg.setEmail(source.readString());
	                msg.setType(source.readInt());
	                // isChecked crosses the parcel as an int, 1 for true and 0 for false, matching
	                // the writeInt on the write side.
	                msg.setChecked(source.readInt() != 0);
	                return msg;
	            }
	        };

	        /**
	         * Fields that a constructor does not set stay null, 0 or false. So type is 0 unless
	         * the (int, String) constructor or setType sets it.
	         */
	        public SelectSendScopeActivity03Data()
	        {}
	        public SelectSendScopeActivity03Data(
			int type,String name) {
		super();
		this.type = type;
		this.name = name;
	}
	
	public SelectSendScopeActivity03Data(String name) {
		super();
		this.name = name;
	}

	public SelectSendScopeActivity03Data(String name, int userSign) {
		super();
		this.name = name;
		this.userSign = userSign;
	}

	public SelectSendScopeActivity03Data(String name, String email) {
		super();
		this.name = name;
		this.email = email;
	}

	/**
	 * The lowerCaseFirstCharacterName argument is stored in pinYinName, the key that Compare sorts
	 * on.
	 */
	public SelectSendScopeActivity03Data(String name, int userSign, String path, String position,
			String lowerCaseFirstCharacterName, String email) {
		super();
		this.name = name;
		this.userSign = userSign;
		this.path = path;
		this.position = position;
		this.pinYinName = lowerCaseFirstCharacterName;
		this.email = email;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPinYinName() {
		return pinYinName;
	}
	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}
	
	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String  getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUserSign() {
		return userSign;
	}

	public void setUserSign(int userSign) {
		this.userSign = userSign;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	@Override
	public String toString() {
		return "SelectSendScopeActivity03Data [name=" + name + ", userSign="
				+ userSign + ", path=" + path + ", position=" + position
				+ ", pinYinName=" + pinYinName + ", email=" + email
				+ ", isChecked=" + isChecked + "]";
	}
	@Override
	public int describeContents()
	{
	    return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		//注意：写入顺序要和读取的时候顺序一致
	    dest.writeString(name);
	    dest.writeInt(userSign); 
	    dest.writeString(path);
	    dest.writeString(position);
	    dest.writeString(pinYinName);
	    dest.writeString(email);
	    dest.writeInt(type);
	    dest.writeInt(isChecked ? 1 : 0);
	}

	@Override
	public boolean equals(Object o) {
	    if (this == o) return true;
	    // Uses getClass rather than instanceof, so a subclass instance never equals a base
	    // instance.
	    if (o == null || getClass() != o.getClass()) return false;
	    SelectSendScopeActivity03Data data = (SelectSendScopeActivity03Data)o;
	    // Two entries with the same name are equal even if userSign or email differ, so a HashSet
	    // keeps only one of them; two null names also count as equal.
	    return name != null ? name.equals(data.name) : data.name == null;
	}
	
	@Override
	public int hashCode() {
	    // Matches equals: the hash comes from name only, and is 0 when name is null.
	    return name != null ? name.hashCode() : 0;
	}

	public static class Compare implements Comparator<SelectSendScopeActivity03Data> {
		// 实现比较规则
		@Override
		public int compare(SelectSendScopeActivity03Data lhs, SelectSendScopeActivity03Data rhs) {
			// Both pinYinName values must be non-null, since compareStatic calls toCharArray on
			// them.
			return compareStatic(lhs.pinYinName,rhs.pinYinName);
		}
	}
	// 先忽略大小写比较，相同时再区分大小写，前缀相同时较短者在前
	public static  int compareStatic(String name1,String name2) {
	    char[] c1 = name1.toCharArray();
	    char[] c2 = name2.toCharArray();
	    //分别获得两个字符数组的长度
	    int n1 = c1.length;
	    int n2 = c2.length;
	    int min = n1 < n2 ? n1 : n2;
	    int ret = 0;
	    for (int i = 0; i < min; i++) {
	        char cc1 = c1[i];
	        // Any char at or above 'a' is shifted down by 32. This maps 'a'..'z' to 'A'..'Z' but
	        // also moves every higher char code.
	        char cc1a = cc1 >= 'a' ? (char) (cc1 - 'a' + 'A') : cc1;
	        char cc2 = c2[i];
	        char cc2a = cc2 >= 'a' ? (char) (cc2 - 'a' + 'A') : cc2;
	        // At the first position where the chars differ, the folded difference decides if the
	        // folded chars differ; otherwise the raw difference decides. Example: "abc" vs "ABD"
	        // stops at index 0 with 'a' - 'A' = 32, so "abc" sorts after "ABD" without 'c' and 'D'
	        // ever being compared.
	        if (cc1a != cc2a) {
	            ret = cc1a - cc2a;
	            break;
	        } else if (cc1 != cc2) {
	            ret = cc1 - cc2;
	            break;
	        }
	    }
	    if (0 == ret) {
	        // Runs only when the shared prefix matched. Equal lengths give 0; otherwise the sign
	        // comes from the next char of the longer string. Example: "ab" vs "abc" returns -'c' =
	        // -99, so the shorter one sorts first.
	        ret = n1 == n2 ? 0 : n1 > n2 ? c1[min] : -c2[min];
	    }
	    return ret;
	}



}
