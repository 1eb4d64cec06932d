/*
 * Lets an update screen tell a detail screen to update or reload its data.
 */
package com.selrador.mobile.interfaces;

/**
 * 该接口用作Update界面向详情界面发送更新数据操作
 */
public interface OnUpdateDataListener {
	void updateData();

	void loadData();
}
