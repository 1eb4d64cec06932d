/*
 * Describes one result column by field name, field type code, caption, table name and link object,
 * and derives an isRight flag from the type code.
 */
package com.selrador.mobile.bean.others;

public class RowColumnResultItemDetailParam {
	private String FieldName;
	private String FieldType;
	private String Caption;
	private String TableName;
	private String LinkObj;
	/**
	 * False unless a constructor that takes a field type finds that type among the listed codes.
	 * No setter changes the flag afterwards, and setFieldType does not recompute it.
	 */
	private boolean isRight = false;
	public boolean isRight() {
		return isRight;
	}
	public String getFieldName() {
		return FieldName;
	}
	public void setFieldName(String fieldName) {
		FieldName = fieldName;
	}
	public String getFieldType() {
		return FieldType;
	}
	public void setFieldType(String fieldType) {
		FieldType = fieldType;
	}
	public String getLinkObj() {
		return LinkObj;
	}
	public void setLinkObj(String linkObj) {
		LinkObj = linkObj;
	}
	public String getCaption() {
		return Caption;
	}
	public void setCaption(String caption) {
		Caption = caption;
	}
	public String getTableName() {
		return TableName;
	}
	public void setTableName(String tableName) {
		TableName = tableName;
	}
	public RowColumnResultItemDetailParam() {
		super();
	}
	public RowColumnResultItemDetailParam(String fieldName, String fieldType,
			String caption) {
		super();
		FieldName = fieldName;
		FieldType = fieldType;
		Caption = caption;
		// Compares the type string against six codes. For example, "5" sets isRight, while "4" or
		// "05" leave it false. A null fieldType throws NullPointerException here.
		if(fieldType.equals("2")
				||fieldType.equals("3")
				||fieldType.equals("5")
				||fieldType.equals("6")
				||fieldType.equals("7")
				||fieldType.equals("12")){
			isRight = true;
		}
	}
	public RowColumnResultItemDetailParam(String fieldName, String fieldType,
			String linkObj, String caption) {
		super();
		FieldName = fieldName;
		FieldType = fieldType;
		LinkObj = linkObj;
		Caption = caption;
		// Same check as in the three-argument constructor; the two code lists must be kept in
		// step.
		if(fieldType.equals("2")
				||fieldType.equals("3")
				||fieldType.equals("5")
				||fieldType.equals("6")
				||fieldType.equals("7")
				||fieldType.equals("12")){
			isRight = true;
		}
	}

	@Override
	public String toString() {
		return "RowColumnResultItemDetailParam [FieldName=" + FieldName
				+ ", FieldType=" + FieldType + ", LinkObj=" + LinkObj
				+ ", Caption=" + Caption + ", isRight=" + isRight + "]";
	}
	
	
}
