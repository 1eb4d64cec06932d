package com.selrador.mobile.bean.others;

import java.util.List;

/**
 * 返回一组文字的结果
 */
public class CommandResult3 extends PacketBase {
	private List<String> Items;

	public List<String> getItems() {
		return Items;
	}

	public void setItems(List<String> items) {
		Items = items;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}
}
