/*
 * Holds the same four values as QueryParam, field names, a constant flag, a parameter name and a
 * value, but as private fields behind getters and setters.
 */
package com.selrador.mobile.oadesign.bean;

/**
 * @Des 验证对象 细节  DefineBand对象 细节层
 */
public class ValidateParams {
	
	private String Fields;
	private int IsConst;
	private String ParamName;
	private String ValueData;
	public String getFields() {
		return Fields;
	}
	public void setFields(String fields) {
		Fields = fields;
	}
	public int getIsConst() {
		return IsConst;
	}
	public void setIsConst(int isConst) {
		IsConst = isConst;
	}
	public String getParamName() {
		return ParamName;
	}
	public void setParamName(String paramName) {
		ParamName = paramName;
	}
	public String getValueData() {
		return ValueData;
	}
	public void setValueData(String valueData) {
		ValueData = valueData;
	}
	
	

}
