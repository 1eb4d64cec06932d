/*
 * Describes one form input: its field and control type codes, the table and field it maps to, an
 * initial value, a mask and validation, a drop-down source, numeric and length bounds, and int
 * flags for add, edit, update, required, approval and filter use. Every member is private with a
 * plain getter and setter that read or assign the field directly, so getDropItem, getValidate and
 * the string getters return null until set.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class Control implements Serializable {

    private static final long serialVersionUID = 1L;
    private int FieldType;
    private int ControlType;
    private int ValueShowDesc;

    /**
     * Unlike the list getters in DropItem, this reference is not created on demand, so a control
     * without a drop-down source gives null here.
     */
    private DropItem DropItem;
    private String InitValue;

    private String Name;
    private String FieldName;
    private String TableName;

    private String Mask;
    private Validate Validate;//检验

    /**
     * These flags are ints, not booleans; a flag that is never set reads as 0, the Java int
     * default.
     */
    private int AddEnb;
    private int EditEnb;

    /**
     * The bounds are ints, so only whole-number limits can be held, and a bound that is never set
     * reads as 0, which cannot be told apart from an explicit 0.
     */
    private int MaxValue;
    private int MinValue;
    private int MaxLen;
    private int NotNull;
    private int UpdateEnb;

    private int ApproveField;//是否为审批字段
    private int CheckField;//是否为条件过滤字段

    private String NullPrompt;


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
