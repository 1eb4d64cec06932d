package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择值(编号与名称)
 */
public class ChooseValueList implements Parcelable {
	private String Code;
	private String Name;

	public ChooseValueList() {
	}

	public ChooseValueList(String code, String name) {
		Code = code;
		Name = name;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	protected ChooseValueList(Parcel in) {
		Code = in.readString();
		Name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Code);
		dest.writeString(Name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ChooseValueList> CREATOR = new Creator<ChooseValueList>() {
		@Override
		public ChooseValueList createFromParcel(Parcel in) {
			return new ChooseValueList(in);
		}

		@Override
		public ChooseValueList[] newArray(int size) {
			return new ChooseValueList[size];
		}
	};
}
