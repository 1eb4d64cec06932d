/*
 * Holds one description/value string pair. It implements both Serializable and Parcelable, so it
 * can travel inside a serialized QueryResultItems list or be written into a Parcel on its own.
 */
package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QueryResultItemsStub implements Serializable, Parcelable {
	private String FieldDesc;//: "Closed",//原始的ID
	private String FieldValue;//: "状态",//显示的值
	/**
	 * Only Java serialization uses this constant; the Parcel path ignores it.
	 */
	private static final long serialVersionUID = 1L;
	public String getFieldDesc() {
		return FieldDesc;
	}
	public void setFieldDesc(String fieldDesc) {
		FieldDesc = fieldDesc;
	}
	public String getFieldValue() {
		return FieldValue;
	}
	public void setFieldValue(String fieldValue) {
		FieldValue = fieldValue;
	}
	public QueryResultItemsStub() {
		super();
	}
	public QueryResultItemsStub(String fieldDesc, String fieldValue) {
		super();
		FieldDesc = fieldDesc;
		FieldValue = fieldValue;
	}
	@Override
	public String toString() {
		return "QueryResultItemsStub [FieldDesc=" + FieldDesc
				+ ", FieldValue=" + FieldValue + "]";
	}

	/**
	 * Rebuilds a stub by reading FieldDesc and then FieldValue, the order writeToParcel writes
	 * them. Any new field must be added to both at the same position.
	 */
	public static final Parcelable.Creator<QueryResultItemsStub> CREATOR = new Parcelable.Creator<QueryResultItemsStub>()
	{//实例化静态内部对象CREATOR实现接口Parcelable.Creator
		      public QueryResultItemsStub[] newArray(int size)
		      { return new QueryResultItemsStub[size];//创建指定长度的数组
      	      }
		      public QueryResultItemsStub createFromParcel(Parcel source)
		      {//从Parcel容器中读取传递数据值，封装成QueryResultItemsStub对象返回逻辑层
		    	 QueryResultItemsStub q = new QueryResultItemsStub();
		    	  q.setFieldDesc(source.readString());
		    	  q.setFieldValue(source.readString());
		        return q;
		      }
		    };
	@Override
	public int describeContents() {
		// Returns zero because the parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(FieldDesc);
		dest.writeString(FieldValue);
	}
	
}
