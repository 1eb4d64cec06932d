package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

//实体对象查询参数（保存数据操作、打开查询传此参数） 
public class QueryParam implements Serializable {// 查询参数
	private static final long serialVersionUID = 1L;
	
	public String ParamName; // 参数名称 ParamName
	public String Fields; // 关联的字段名称 Fields;
	public String ValueData; // 常量字段为Code值，非常量字段为空 ValueData; 
	/**
	 * The values 0, 1 and 2 decide whether ValueData or Fields supplies the parameter value.
	 */
	public int IsConst; // 是否为常量 0为真字段，1常量，2soql
}
