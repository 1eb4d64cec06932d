package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 费用科目(卡片分组)
 */
public class ExpenseDataItems implements Parcelable {
	private int Code;
	private String Name;

	public ExpenseDataItems() {
	}

	public ExpenseDataItems(int code, String name) {
		Code = code;
		Name = name;
	}

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public String getName() {
		return Name;
	}

	protected ExpenseDataItems(Parcel in) {
		Code = in.readInt();
		Name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Code);
		dest.writeString(Name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ExpenseDataItems> CREATOR = new Creator<ExpenseDataItems>() {
		@Override
		public ExpenseDataItems createFromParcel(Parcel in) {
			return new ExpenseDataItems(in);
		}

		@Override
		public ExpenseDataItems[] newArray(int size) {
			return new ExpenseDataItems[size];
		}
	};
}
