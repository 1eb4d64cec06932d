/*
 * A named value plus a NotNull flag, serializable so it can travel with a request.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class QueryPostParam implements Serializable {//保存数据操作、打开查询传此参数
	private static final long serialVersionUID = 1L;
	public String ParamName;//参数名称ParamName
	public String Value; //Value 常量字段为Code值，非常量字段为另取 
	public boolean NotNull;//NotNull
}
