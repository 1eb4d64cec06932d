/*
 * Describes one result field by name, type code, link object, caption and table name, and derives
 * an isRight flag from the type code when the object is built.
 */
package com.selrador.mobile.custom;

public class RowColumnResultItemDetailParam {
	/**
	 * 字段名
	 */
	private String FieldName;
	/**
	 * 值类型
	 */
	private String FieldType;
	/**
	 * 链接对象
	 */
	private String LinkObj;
	/**
	 * 别名
	 */
	private String Caption;
	/**
	 * Set only through setTableName, and left out of toString.
	 */
	private String TableName;
	/**
	 * Has no setter, so only the two constructors that take arguments can set it. setFieldType
	 * never recomputes it, so the flag keeps the value it got at construction.
	 */
	private boolean isRight;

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

	public RowColumnResultItemDetailParam(String fieldName, String fieldType, String caption) {
		super();
		FieldName = fieldName;
		FieldType = fieldType;
		Caption = caption;
		// Only the type codes "2", "3", "5", "6", "7" and "12" set the flag: "5" gives true and
		// "4" leaves it false. A null fieldType throws NullPointerException here.
		if (fieldType.equals("2") || fieldType.equals("3") || fieldType.equals("5") || fieldType.equals("6") || fieldType.equals("7") || fieldType.equals("12")) {
			isRight = true;
		}
	}

	/**
	 * Works like the three-argument form but also stores linkObj.
	 */
	public RowColumnResultItemDetailParam(String fieldName, String fieldType, String linkObj, String caption) {
		super();
		FieldName = fieldName;
		FieldType = fieldType;
		LinkObj = linkObj;
		Caption = caption;
		if (fieldType.equals("2") || fieldType.equals("3") || fieldType.equals("5") || fieldType.equals("6") || fieldType.equals("7") || fieldType.equals("12")) {
			isRight = true;
		}
	}

	@Override
	public String toString() {
		return "RowColumnResultItemDetailParam [FieldName=" + FieldName + ", FieldType=" + FieldType + ", LinkObj=" + LinkObj + ", Caption=" + Caption + ", isRight=" + isRight + "]";
	}

}
