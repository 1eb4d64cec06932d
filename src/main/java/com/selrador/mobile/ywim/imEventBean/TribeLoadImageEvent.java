/*
 * Pairs a status message with a list of image URL strings so they can be delivered as one event.
 */
package com.selrador.mobile.ywim.imEventBean;

import java.util.ArrayList;

public class TribeLoadImageEvent {
	private String mMsg;
	/**
	 * The constructor replaces this empty list with its argument, so passing null leaves the field
	 * null.
	 */
	ArrayList<String> ImageUrls = new ArrayList<String>();

	public TribeLoadImageEvent(String pMsg, ArrayList<String> ImageUrls) {
		super();
		this.mMsg = pMsg;
		this.ImageUrls = ImageUrls;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String pMsg) {
		this.mMsg = pMsg;
	}

	public ArrayList<String> getImageUrls() {
		return ImageUrls;
	}

	public void setImageUrls(ArrayList<String> ImageUrls) {
		this.ImageUrls = ImageUrls;
	}

}
