/*
 * Bean for one validation parameter, with a name, linked fields, an int const flag and a value
 * behind getters and setters; QueryParam carries the same four fields as public members.
 */
package com.selrador.mobile.bean.dynamic;

/**
 * 
 * 验证式参数
 * 
 *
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
