/*
 * Reports a chosen forward user's ID and name, and accepts another listener of the same type.
 */
package com.selrador.mobile.interfaces;

public interface OnSelectForwardClickListener {

	void clickForwardUser(String empID, String userName);

	void setListener(OnSelectForwardClickListener mListener);
}
