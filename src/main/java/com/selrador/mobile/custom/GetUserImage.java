/*
 * Response carrying user image entries with its own error code and message, instead of inheriting
 * them from PacketBase as the department and expense packets do.
 */
package com.selrador.mobile.custom;

import java.util.List;

public class GetUserImage {

	private int ErrorCode;
	private String ErrorMessage;
	private List<GetUserImageItems> Items;

	public int getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public List<GetUserImageItems> getItems() {
		return Items;
	}

	public void setItems(List<GetUserImageItems> items) {
		Items = items;
	}

	public GetUserImage() {
		super();
	}

	public GetUserImage(int errorCode, String errorMessage,
			List<GetUserImageItems> items) {
		super();
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		Items = items;
	}

	@Override
	public String toString() {
		// Items prints through each element's toString, which leaves out the image bytes.
		return "GetUserImage [ErrorCode=" + ErrorCode + ", ErrorMessage="
				+ ErrorMessage + ", Items=" + Items + "]";
	}
}
