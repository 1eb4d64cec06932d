/*
 * One user's image as raw bytes, with its update time and the UserSign number.
 */
package com.selrador.mobile.custom;

public class GetUserImageItems {

	private byte[] Image;
	private String UpdateTime;
	private int UserSign;

	public byte[] getImage() {
		return Image;
	}

	public void setImage(byte[] image) {
		Image = image;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public GetUserImageItems() {
		super();
	}

	public GetUserImageItems(byte[] image, String updateTime, int userSign) {
		super();
		Image = image;
		UpdateTime = updateTime;
		UserSign = userSign;
	}

	@Override
	public String toString() {
		// Prints the literal null for Image instead of the array, which keeps the byte contents
		// out of the text.
		return "GetUserImageItems [Image=" + null + ", UpdateTime="
				+ UpdateTime + ", UserSign=" + UserSign + "]";
	}
}
