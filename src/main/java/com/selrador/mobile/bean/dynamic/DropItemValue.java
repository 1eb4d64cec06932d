/*
 * Pairs an int value type with a list of ChooseValueList items.
 */
package com.selrador.mobile.bean.dynamic;

import com.selrador.mobile.bean.others.ChooseValueList;

import java.util.List;

public class DropItemValue {

	public int ValueType;
	
	public List<ChooseValueList> Items;
}
