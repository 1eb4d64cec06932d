/*
 * Response packet extending PacketBase that carries a list of Integer items and a LastDate string,
 * with plain accessors and a toString that prints both.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

import java.util.List;

public class SysImage extends PacketBase{

	private List<Integer> Items;
	
	private String LastDate;

	public String getLastDate() {
		return LastDate;
	}

	public void setLastDate(String lastDate) {
		LastDate = lastDate;
	}

	public List<Integer> getItems() {
		return Items;
	}

	public void setItems(List<Integer> items) {
		Items = items;
	}

	@Override
	public String toString() {
		return "SysImage [Items=" + Items + ", LastDate=" + LastDate + "]";
	}

	
	
}
