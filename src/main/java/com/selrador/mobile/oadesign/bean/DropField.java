/*
 * One drop-down entry, as a pair of description text and value.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

/**
 * 获取控件用到的数据 脚本 描述列
 */
public class DropField implements Serializable {
	private static final long serialVersionUID = 1L;
	public String FieldDesc;
	public String FieldValue;
}
