/*
 * One work-summary entry, pairing a category code with its count. MyWorkSum carries these in a
 * list.
 */
package com.selrador.mobile.bean.worksum;

/**
 * 工作汇总关注子类
 * 
 *
 */
public class MyWorkSumItem {
	
	/**
	 * A code that identifies which kind of followed work this count covers.
	 */
	private int Category;	// 工作关注人标识符
	/**
	 * How many items fall under that category.
	 */
	private int Count;	// 工作关注个数
	
	public int getCategory() {
		return Category;
	}

	public void setCategory(int category) {
		Category = category;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public MyWorkSumItem() {
		super();
	}
	public MyWorkSumItem(int category, int count) {
		super();
		Category = category;
		Count = count;
	}
	@Override
	public String toString() {
		return "MyWorkSumItem [Category=" + Category + ", Count=" + Count
				+ "]";
	}
	

}
