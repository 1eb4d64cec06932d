/*
 * Serializable description of one form control, stored in private fields with plain getters and
 * setters. It holds the AddEnb, EditEnb and UpdateEnb flags, the bound table and field, control
 * and field type codes, an initial value, a mask, length and numeric limits, a not-null flag with
 * its prompt, a drop-down source, validation and the approve, check and value-description flags.
 * No accessor checks or converts its value, and getDropItem and getValidate return null when
 * nothing was set, unlike the list getters in the other beans that create empty lists.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

public class Control implements Serializable {
	private static final long serialVersionUID = 1L;

	private int AddEnb;
	private int CheckField;
	private int ControlType;
	/**
	 * Stays null unless set; getDropItem does not create one.
	 */
	private DropItem DropItem;
	private int EditEnb;
	private String FieldName;
	private int FieldType;
	/**
	 * Held as a String whatever FieldType says, so callers convert it themselves.
	 */
	private String InitValue;
	private String Mask;
	private int MaxLen;
	/**
	 * MaxValue and MinValue are ints, so a limit with a fractional part cannot be stored here.
	 */
	private int MaxValue;
	private int MinValue;
	private String Name;
	/**
	 * Like AddEnb, EditEnb, UpdateEnb, CheckField, ApproveField and ValueShowDesc, this is an int
	 * code rather than a boolean, so callers compare it with numbers.
	 */
	private int NotNull;
	private String NullPrompt;
	private String TableName;
	private int UpdateEnb;
	private Validate Validate;
	private int ValueShowDesc;
	private int ApproveField;

	public int getAddEnb() {
		return AddEnb;
	}

	public void setAddEnb(int addEnb) {
		AddEnb = addEnb;
	}

	public int getEditEnb() {
		return EditEnb;
	}

	public void setEditEnb(int editEnb) {
		EditEnb = editEnb;
	}

	public int getControlType() {
		return ControlType;
	}

	public void setControlType(int controlType) {
		ControlType = controlType;
	}

	public DropItem getDropItem() {
		return DropItem;
	}

	public void setDropItem(DropItem dropItem) {
		DropItem = dropItem;
	}

	public String getFieldName() {
		return FieldName;
	}

	public void setFieldName(String fieldName) {
		FieldName = fieldName;
	}

	public int getFieldType() {
		return FieldType;
	}

	public void setFieldType(int fieldType) {
		FieldType = fieldType;
	}

	public String getInitValue() {
		return InitValue;
	}

	public void setInitValue(String initValue) {
		InitValue = initValue;
	}

	public String getMask() {
		return Mask;
	}

	public void setMask(String mask) {
		Mask = mask;
	}

	public int getMaxLen() {
		return MaxLen;
	}

	public void setMaxLen(int maxLen) {
		MaxLen = maxLen;
	}

	public int getMaxValue() {
		return MaxValue;
	}

	public void setMaxValue(int maxValue) {
		MaxValue = maxValue;
	}

	public int getMinValue() {
		return MinValue;
	}

	public void setMinValue(int minValue) {
		MinValue = minValue;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getNotNull() {
		return NotNull;
	}

	public void setNotNull(int notNull) {
		NotNull = notNull;
	}

	public String getNullPrompt() {
		return NullPrompt;
	}

	public void setNullPrompt(String nullPrompt) {
		NullPrompt = nullPrompt;
	}

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		TableName = tableName;
	}

	public int getUpdateEnb() {
		return UpdateEnb;
	}

	public void setUpdateEnb(int updateEnb) {
		UpdateEnb = updateEnb;
	}

	public Validate getValidate() {
		return Validate;
	}

	public void setValidate(Validate validate) {
		Validate = validate;
	}

	public int getValueShowDesc() {
		return ValueShowDesc;
	}

	public void setValueShowDesc(int valueShowDesc) {
		ValueShowDesc = valueShowDesc;
	}

	public int getApproveField() {
		return ApproveField;
	}

	public void setApproveField(int approveField) {
		ApproveField = approveField;
	}

	public int getCheckField() {
		return CheckField;
	}

	public void setCheckField(int checkField) {
		CheckField = checkField;
	}
}
