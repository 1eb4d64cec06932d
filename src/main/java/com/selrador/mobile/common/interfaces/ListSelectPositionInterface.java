/*
 * Callback contract for setting a list's selected position and a smooth-scroll offset.
 */
package com.selrador.mobile.common.interfaces;

public interface ListSelectPositionInterface {

	void setListSelection(int position2);
	
	//设置平滑滚动的高度
	void setSmollScrollY(int position);
}
