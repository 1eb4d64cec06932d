/*
 * Deprecated pair of a DocEntry and an OderType value, used as list entries of
 * OARefreshPostParams.
 */
package com.selrador.mobile.bean.others;

@Deprecated
public class OARefreshItem{
	public long DocEntry;
	public int OderType;
}
