/*
 * Represents a selectable contact that is compared and hashed by name alone and sorted by pinyin
 * name through the nested Compare class and compareStatic.
 */
package com.selrador.mobile.custom;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A selectable contact. Parcel form and Java serialization both carry all seven fields, including
 * isChecked.
 */
public class SelectSendScopeActivity03Data implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private String name;

	private int userSign;

	private String path;

	private String position;

	private String pinYinName;

	private String email;
	
	/**
	 * Every constructor leaves this false. It appears in toString and the Parcel form but not in
	 * equals.
	 */
	private boolean isChecked;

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

	public SelectSendScopeActivity03Data() {
		super();
	}

	public SelectSendScopeActivity03Data(String name) {
		super();
		this.name = name;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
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

	public SelectSendScopeActivity03Data(String name, int userSign, String path, String position, String pinYinName, String email) {
		super();
		this.name = name;
		this.userSign = userSign;
		this.path = path;
		this.position = position;
		this.pinYinName = pinYinName;
		this.email = email;
	}

	@Override
	public String toString() {
		return "SelectSendScopeActivity03Data [name=" + name + ", userSign=" + userSign + ", path=" + path + ", position=" + position + ", pinYinName=" + pinYinName + ", email=" + email + ", isChecked=" + isChecked + "]";
	}

	/**
	 * Orders contacts by pinYinName using compareStatic. A null pinYinName on either side throws
	 * NullPointerException when its characters are read.
	 */
	public static class Compare implements Comparator<SelectSendScopeActivity03Data> {

		@Override
		public int compare(SelectSendScopeActivity03Data lhs, SelectSendScopeActivity03Data rhs) {
			return compareStatic(lhs.pinYinName, rhs.pinYinName);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is name, userSign, path, position, pinYinName, email, isChecked;
		// createFromParcel reads in exactly this order.
		dest.writeString(name);
		dest.writeInt(userSign);
		dest.writeString(path);
		dest.writeString(position);
		dest.writeString(pinYinName);
		dest.writeString(email);
		// The boolean is written as an int, 1 for true and 0 for false, and read back with any
		// non-zero value meaning true.
		dest.writeInt(isChecked ? 1 : 0);
	}

	/**
	 * Android uses this static field to rebuild objects from a Parcel. createFromParcel starts
	 * from the no-argument constructor and fills each field through its setter.
	 */
	public static final Parcelable.Creator<SelectSendScopeActivity03Data> CREATOR = new Parcelable.Creator<SelectSendScopeActivity03Data>() {

		public SelectSendScopeActivity03Data[] newArray(int size) {
			return new SelectSendScopeActivity03Data[size];
		}

		public SelectSendScopeActivity03Data createFromParcel(Parcel source) {
			SelectSendScopeActivity03Data central = new SelectSendScopeActivity03Data();
			// read order must match writeToParcel
			central.setName(source.readString());
			central.setUserSign(source.readInt());
			central.setPath(source.readString());
			central.setPosition(source.readString());
			central.setPinYinName(source.readString());
			central.setEmail(source.readString());
			central.setChecked(source.readInt() != 0);
			return central;
		}
	};

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		SelectSendScopeActivity03Data other = (SelectSendScopeActivity03Data) obj;
		// Only name is compared. Two contacts with the same name but a different e-mail or
		// userSign are equal, and so are two contacts whose names are both null.
		if (name != null ? !name.equals(other.name) : other.name != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only name, with 0 for null, so equal objects always share a
		// hash code.
		return name != null ? name.hashCode() : 0;
	}

	/**
	 * Case-insensitive comparison first; on a tie, the raw characters decide.
	 */
	public static int compareStatic(String one, String two) {
		char[] first = one.toCharArray();
		char[] second = two.toCharArray();

		int len1 = first.length;
		int len2 = second.length;
		int min = len1 < len2 ? len1 : len2;

		for (int i = 0; i < min; i++) {
			int firstchar = first[i];
			int secondchar = second[i];

			// Every code at or above 97 drops by 32, which turns 'a'..'z' into 'A'..'Z'.
			// Characters are folded and then compared one position at a time.
			if (firstchar >= 97) {
				firstchar -= 32;
			}

			if (secondchar >= 97) {
				secondchar -= 32;
			}

			if (firstchar != secondchar) {
				return firstchar - secondchar;
			}

			// The raw check runs at each position before moving on. So "Ab" against "aC" stops at
			// index 0 with 'A' minus 'a', which is -32, and the later letters are never compared.
			if (first[i] != second[i]) {
				return first[i] - second[i];
			}
		}

		if (len1 == len2) {
			return 0;
		}

		// When one string is a prefix of the other, the result is the next character of the longer
		// one, signed: "ab" against "abc" gives -'c', which is -99.
		return len1 > len2 ? first[min] : -second[min];
	}

}
