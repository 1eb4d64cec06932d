package com.selrador.mobile.bean.others;

import java.io.Serializable;

/**
 * 讨论组(编号与名称)
 */
public class DiscussionGroupTotal implements Serializable {
	private static final long serialVersionUID = 1L;
	public int DocEntry;
	public String Subject;
	/** 讨论组的人数 */
	public int Total;

	public int getTotal() {
		return Total;
	}
}
