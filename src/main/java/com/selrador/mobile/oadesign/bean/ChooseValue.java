package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

/**
 * Settings for a popup selection control. Every flag is 0 or 1 except ValueType and PostValue.
 */
public class ChooseValue implements Serializable {
	/**
	 * PostValue==1为字段,
	 * PostValue==2为FiledName参数值为脚本,
	 */
	public int ValueType;
	/**
	 * 是否显示描述 1显示 0值
	 */
	public int ChooseDesc;
	/**
	 * 是否可以多选 0单选 1多选
	 */
	public int Multiple;
	/**
	 * 传值方式 0控件 1脚本(基础框件时并带出相关参数)
	 */
	public int PostValue;

    /**
     * 是否可以添加新数据 0不可以 1可以
     */
    public int AddNew;
}
