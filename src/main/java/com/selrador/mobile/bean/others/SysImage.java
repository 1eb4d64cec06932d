/*
 * A PacketBase response with a last-date string and a list of Integer values used to synchronise
 * space images; toString prints both.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

public class SysImage extends PacketBase {
	
/**
 * 同步空间图像
 */
	private String LastDate;
	
	private List<Integer> Items;
	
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
