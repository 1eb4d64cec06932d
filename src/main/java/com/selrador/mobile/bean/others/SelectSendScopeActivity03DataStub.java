/*
 * Carries one selectable entry (a name, an email, a pinyin form of the name and an int user sign)
 * in a form that can pass between Android components by Parcel or by Java serialization. The
 * Parcel route writes name, email, pinYinName and userSign in that order, and CREATOR reads them
 * back in that same order, so any change to one side needs the same change to the other. Equality
 * and hashing use only the email, so hash-based collections keep one entry per email.
 */
package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 选择发送范围02 岗位对象 每一项
 */
public class SelectSendScopeActivity03DataStub implements Serializable,Parcelable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 拼音名字
	 */
	private String pinYinName;

	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}
	
	/**
     * 岗位对象项内的 Email字符串
     */
    private String email;
    
    /**
     * 岗位对象的 Email字符串
     * @return
     */
    public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	/*
	 * 一个岗位对象项内 文本方块的名字
	 */
	private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 用户签名  必须和系统用户的签名一致  所以用默认是int 型   同一个 引用
     */
    private int userSign;

    public int getUserSign() {
        return userSign;
    }

    public void setUserSign(int userSign) {
        this.userSign = userSign;
    }

    public SelectSendScopeActivity03DataStub() {
        super();
    }

    public SelectSendScopeActivity03DataStub(String name , String email, String pinYinName, int userSign) {
        super();
        this.name = name;
        this.email = email;
        this.pinYinName = pinYinName;
        this.userSign = userSign;
    }

    public static final Parcelable.Creator<SelectSendScopeActivity03DataStub> CREATOR = 
    new Parcelable.Creator<SelectSendScopeActivity03DataStub>() {  
           public SelectSendScopeActivity03DataStub[] newArray(int size) {  
               return new SelectSendScopeActivity03DataStub[size];  
           }  
          
           // Builds an empty stub and fills its fields straight from the parcel; reading in a
           // different order from writeToParcel would put the email into name, and so on.
           public SelectSendScopeActivity03DataStub  createFromParcel(Parcel in) {  
               SelectSendScopeActivity03DataStub p = new SelectSendScopeActivity03DataStub();
               p.name  = in.readString();
               p.email  = in.readString();
               p.pinYinName  = in.readString();
               p.userSign = in.readInt();
               return p;  
           }  
          
       };  
    
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //写出数据到Parcel中
        dest.writeString(name);  
        dest.writeString(email);  
        dest.writeString(pinYinName);  
        dest.writeInt(userSign);   

    }

	/**
	 * Two stubs are equal when their emails match, whatever their names or userSign; two null
	 * emails match. hashCode follows the email too.
	 */
	@Override
	public boolean equals(Object o) {
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain stub.
		if (o != null && this.getClass() == o.getClass()) {
			SelectSendScopeActivity03DataStub t = (SelectSendScopeActivity03DataStub) o;
			if (this.email == null ? t.email == null : this.email.equals(t.email)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return email == null ? 0 : email.hashCode();
	}
    
}
