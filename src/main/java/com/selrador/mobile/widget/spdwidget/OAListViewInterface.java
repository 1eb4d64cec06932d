package com.selrador.mobile.widget.spdwidget;

/**OA流程 和 任务的列表
 */
public interface  OAListViewInterface{
	/**
	 * 第一次进入获取数据
	 */
	public void firstGetData();
	/**
	 * 立即获取数据
	 */
	public void getshowDataNow();
	/**
	 *设置滚动位置到 列表顶部
	 */
	public void setSelcetionTop();
	
}
