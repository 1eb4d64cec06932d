/*
 * Holds a lighter contact record (name, e-mail, pinyin name and userSign) that can be parcelled or
 * Java-serialized. Its equality and hash rest on e-mail alone.
 */
package com.selrador.mobile.custom;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SelectSendScopeActivity03DataStub implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String email;
	
	private String pinYinName;
	private int userSign;
	
	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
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

	public SelectSendScopeActivity03DataStub() {
		super();
	}

	public SelectSendScopeActivity03DataStub(String name, String email, String pinYinName,int userSign) {
		super();
		this.name = name;
		this.email = email;
		this.pinYinName = pinYinName;
		this.userSign = userSign;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is name, email, pinYinName, userSign, and createFromParcel reads in the
		// same order. Reordering one side alone shifts every field after the change.
		dest.writeString(name);
		dest.writeString(email);
		dest.writeString(pinYinName);
		dest.writeInt(userSign);
	}

	/**
	 * This creator rebuilds a stub from a Parcel using the no-argument constructor and the
	 * setters.
	 */
	public static final Parcelable.Creator<SelectSendScopeActivity03DataStub> CREATOR = new Parcelable.Creator<SelectSendScopeActivity03DataStub>() {

		public SelectSendScopeActivity03DataStub[] newArray(int size) {
			return new SelectSendScopeActivity03DataStub[size];
		}

		public SelectSendScopeActivity03DataStub createFromParcel(Parcel source) {
			SelectSendScopeActivity03DataStub central = new SelectSendScopeActivity03DataStub();
			central.setName(source.readString());
			central.setEmail(source.readString());
			central.setPinYinName(source.readString());
			central.setUserSign(source.readInt());
			return central;
		}
	};

	/**
	 * Two stubs are equal when their e-mail matches.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a plain stub, even with the
		// same e-mail.
		if (getClass() == obj.getClass()) {
			SelectSendScopeActivity03DataStub s = (SelectSendScopeActivity03DataStub) (obj);
			// Two null e-mails count as equal.
			if (this.email == null ? s.email == null : this.email.equals(s.email)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Uses the same field as equals, with 0 for a null e-mail, so equal stubs share a hash
		// code.
		return email == null ? 0 : email.hashCode();
	}
}
