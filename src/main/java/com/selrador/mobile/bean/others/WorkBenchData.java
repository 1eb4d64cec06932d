/*
 * Stores one workbench entry (its caption, code, count, and link object and type) as public fields
 * in a Serializable object.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

/**
 * 功能：  工作台 获取到数据后存放在里面
 */
public class WorkBenchData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String Caption;
	public int Code;
	public int Count;
	public int LinkObj;
	public int LinkType;

	public WorkBenchData(String caption, int code, int count, int linkObj, int linkType) {
		this.Caption = caption;
		this.Code = code;
		this.Count = count;
		this.LinkObj = linkObj;
		this.LinkType = linkType;
	}
	/**
	 * Leaves Caption null and every int at 0.
	 */
	public WorkBenchData() {
    }
	@Override
	public String  toString() {
		// Caption is printed inside single quotes, while the ints are printed without them.
		return "WorkBenchData{" +
				"Caption='" + Caption + '\'' +
				", Code=" + Code +
				", Count=" + Count +
				", LinkObj=" + LinkObj +
				", LinkType=" + LinkType +
				'}';
	}
}
