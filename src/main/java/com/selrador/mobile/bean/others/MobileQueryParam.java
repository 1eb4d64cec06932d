/*
 * Pairs a query parameter name with a value of any type, filled by the setters or the two-argument
 * constructor.
 */
package com.selrador.mobile.bean.others;

/**
 * 查询参数字段封装
 */
public class MobileQueryParam {
	/** 字段名*/
	private String ParamName;
	/** 字段值*/
	private Object Value;
	public String getParamName() {
		return ParamName;
	}
	public void setParamName(String paramName) {
		ParamName = paramName;
	}
	public Object getValue() {
		return Value;
	}
	public void setValue(Object value) {
		Value = value;
	}
	
	public MobileQueryParam() {
		super();
	}
	public MobileQueryParam(String paramName, Object value) {
		super();
		ParamName = paramName;
		Value = value;
	}
	@Override
	public String toString() {
		// Value is printed through its own toString, and a null value prints as null.
		return "MobileQueryParam [ParamName=" + ParamName + ", Value=" + Value
				+ "]";
	}
}
