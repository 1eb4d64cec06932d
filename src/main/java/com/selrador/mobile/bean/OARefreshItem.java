/*
 * Names one changed document by its DocEntry and type code.
 */
package com.selrador.mobile.bean;

public class OARefreshItem {
	public long DocEntry;// 更新的单据DocEntry
	public int OderType;// 更新的单据类型
}
