/*
 * Lets implementers scroll their list to a given position or Y offset.
 */
package com.selrador.mobile.interfaces;

/**
 * 该接口供外部实现并让List滚动至指定位置
 */
public interface ListSelectPositionInterface {
	void setListSelection(int position);

	void setSmollScrollY(int position);
}
