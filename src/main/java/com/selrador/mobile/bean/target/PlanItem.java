/*
 * Serializable numbered content line of a plan; the no-argument constructor leaves PlanItem 0 and
 * Content null.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;

public class PlanItem implements Serializable{
	public int PlanItem;
	public String Content;
	public PlanItem() {
		super();
	}
	public PlanItem(int planItem, String content) {
		super();
		
		PlanItem = planItem;
		Content = content;
	}
	
	
}
