/*
 * Response packet wrapping a list of NewBacklogOrRemind records together with the inherited
 * ErrorCode and ErrorMessage; Items is null unless a setter or the one-argument constructor
 * supplies it.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

public class NewBacklogOrRemindResult extends PacketBase {

	private List<NewBacklogOrRemind> Items;

	public List<NewBacklogOrRemind> getItems() {
		return Items;
	}

	public void setItems(List<NewBacklogOrRemind> items) {
		Items = items;
	}

	/**
	 * 创建一个新的实例 NewBacklogOrRemindResult.
	 */
	public NewBacklogOrRemindResult() {
		super();
	}

	public NewBacklogOrRemindResult(List<NewBacklogOrRemind> items) {
		super();
		Items = items;
	}

}
