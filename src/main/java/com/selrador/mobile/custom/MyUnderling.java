/*
 * Holds a list of MyUnderlingItems on top of PacketBase. Items is public as well as reachable
 * through getItems and setItems, and it is null until assigned.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

import java.util.List;

public class MyUnderling extends PacketBase{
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
		Items = items;
	}
	
}
