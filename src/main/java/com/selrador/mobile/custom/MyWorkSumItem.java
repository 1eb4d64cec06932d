/*
 * Pairs an int category code with a count. Both are plain ints that default to 0 after the no-arg
 * constructor, and toString prints both.
 */
package com.selrador.mobile.custom;

public class MyWorkSumItem {

	private int Category;
	private int Count;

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
	}

	public MyWorkSumItem(int category, int count) {
		Category = category;
		Count = count;
	}

	@Override
	public String toString() {
		return "MyWorkSumItem [Category=" + Category + ", Count=" + Count + "]";
	}

}
