/*
 * Plain holder of a category code, name and count.
 */
package com.selrador.mobile.custom;

public class CategoriesItems {
	public int Code;
	public String Name;
	public int Count;
}
