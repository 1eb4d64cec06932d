/*
 * Response packet holding a list of MyUnderlingItems, with ErrorCode and ErrorMessage inherited
 * from PacketBase; Items is public and stays null until it is set.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

/**  
 * 我的下属
 */
public class MyUnderling extends PacketBase {
	public List<MyUnderlingItems> Items;

	public List<MyUnderlingItems> getItems() {
		return Items;
	}

	public void setItems(List<MyUnderlingItems> items) {
		Items = items;
	}

	public MyUnderling() {
		super();
	}

	public MyUnderling(List<MyUnderlingItems> items) {
		super();
		Items = items;
	}
}
