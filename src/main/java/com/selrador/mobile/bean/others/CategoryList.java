package com.selrador.mobile.bean.others;

import java.util.List;

/**
 * 报表分类
 */
public class CategoryList extends PacketBase {
	private List<CategorysList> Categorys;

	public List<CategorysList> getCategorys() {
		return Categorys;
	}

	public void setCategorys(List<CategorysList> categorys) {
		Categorys = categorys;
	}

	public int getErrorCode() {
		return ErrorCode;
	}
}
