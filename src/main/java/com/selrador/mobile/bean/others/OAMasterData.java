package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据列表的返回数据
 */
public class OAMasterData extends PacketBase {
	public int PageSize;
	public int CurrentPage;
	public int TotalPage;
	private List<OAMasterEntity> Items;

	public List<OAMasterEntity> getItems() {
		if (Items == null) {
			Items = new ArrayList<OAMasterEntity>();
		}
		return Items;
	}

	public void setItems(List<OAMasterEntity> items) {
		Items = items;
	}
}
