/*
 * Describes one query parameter: its name, description, type, control type, length, value bounds
 * and default, plus Y/N strings for multi-select and not-null and an optional list of choosable
 * value pairs. It is a plain Serializable holder with getters, setters, a no-argument constructor
 * and an all-field constructor. Nothing here validates the values or checks MinValue against
 * MaxValue, so any such check is left to callers.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryResultItems implements Serializable {
	private int ControlType;//:4 (标准的:控件类型)
	private String DefaultValue;//: "", //默认值
	private String DescField;//: "",//关系表描述字段,可选字段
	/**
	 * Choice list for the control. Each entry is a QueryResultItemsStub pairing FieldDesc with
	 * FieldValue, and the list stays null until a setter or the full constructor assigns it.
	 */
	private List<QueryResultItemsStub> Items;
	private int MaxValue;// : 0,//最大值
	private int MinValue;// : 0,//最小值
	private String MultiSelect;// : "N",//是否可以多选, 联动'N'或'Y' 
	private String NotNull;// : Y,//是否可以为空,联动下拉框时为空，  不能为空
	private String ParamDesc;// : "订单号",//参数描述
	private int ParamLen;// : 0,//长度
	private String ParamName;// : "DocEntry",////参数名称
	private int ParamType;// : "0",//参数类型
	private int QueryID;// : 16,//标准的:查询条件ID,  其他的使用.ParamDesc+ParamType
	private String ValueFiled;// : "",//关系表值字段,可选字段
	/**
	 * Kept fixed so streams written earlier still deserialize after recompiling; change it only
	 * when the field set changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	public int getControlType() {
		return ControlType;
	}
	public void setControlType(int controlType) {
		ControlType = controlType;
	}
	public String getDefaultValue() {
		return DefaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		DefaultValue = defaultValue;
	}
	public String getDescField() {
		return DescField;
	}
	public void setDescField(String descField) {
		DescField = descField;
	}
	public List<QueryResultItemsStub> getItems() {
		return Items;
	}
	/**
	 * Accepts only an ArrayList, although the getter and the full constructor use List, so a
	 * caller holding another List type must copy it into an ArrayList first.
	 */
	public void setItems(ArrayList<QueryResultItemsStub> items) {
		Items = items;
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
	public String getMultiSelect() {
		return MultiSelect;
	}
	public void setMultiSelect(String multiSelect) {
		MultiSelect = multiSelect;
	}
	public String getNotNull() {
		return NotNull;
	}
	public void setNotNull(String notNull) {
		NotNull = notNull;
	}
	public String getParamDesc() {
		return ParamDesc;
	}
	public void setParamDesc(String paramDesc) {
		ParamDesc = paramDesc;
	}
	public int getParamLen() {
		return ParamLen;
	}
	public void setParamLen(int paramLen) {
		ParamLen = paramLen;
	}
	public String getParamName() {
		return ParamName;
	}
	public void setParamName(String paramName) {
		ParamName = paramName;
	}
	public int getParamType() {
		return ParamType;
	}
	public void setParamType(int paramType) {
		ParamType = paramType;
	}
	public int getQueryID() {
		return QueryID;
	}
	public void setQueryID(int queryID) {
		QueryID = queryID;
	}
	public String getValueFiled() {
		return ValueFiled;
	}
	public void setValueFiled(String valueFiled) {
		ValueFiled = valueFiled;
	}
	public QueryResultItems() {
		super();
	}
	public QueryResultItems(int controlType, String defaultValue,
			String descField, List<QueryResultItemsStub> items,
			int maxValue, int minValue, String multiSelect, String notNull,
			String paramDesc, int paramLen, String paramName, int paramType,
			int queryID, String valueFiled) {
		super();
		ControlType = controlType;
		DefaultValue = defaultValue;
		DescField = descField;
		// The list reference is stored as given, so later changes the caller makes to that list
		// show through getItems.
		Items = items;
		MaxValue = maxValue;
		MinValue = minValue;
		MultiSelect = multiSelect;
		NotNull = notNull;
		ParamDesc = paramDesc;
		ParamLen = paramLen;
		ParamName = paramName;
		ParamType = paramType;
		QueryID = queryID;
		ValueFiled = valueFiled;
	}
	@Override
	public String toString() {
		// Also prints the nested list, which calls toString on each QueryResultItemsStub.
		return "QueryResultItems [ControlType=" + ControlType
				+ ", DefaultValue=" + DefaultValue + ", DescField=" + DescField
				+ ", Items=" + Items + ", MaxValue=" + MaxValue + ", MinValue="
				+ MinValue + ", MultiSelect=" + MultiSelect + ", NotNull="
				+ NotNull + ", ParamDesc=" + ParamDesc + ", ParamLen="
				+ ParamLen + ", ParamName=" + ParamName + ", ParamType="
				+ ParamType + ", QueryID=" + QueryID + ", ValueFiled="
				+ ValueFiled + "]";
	}	
}
