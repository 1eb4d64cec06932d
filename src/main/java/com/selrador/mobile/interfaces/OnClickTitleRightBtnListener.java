/*
 * Callback that reports a title right-button click along with an int position.
 */
package com.selrador.mobile.interfaces;

public interface OnClickTitleRightBtnListener {
	
	void clickBtn(int position);
	
}
