/*
 * Serializable map location with coordinates kept as strings, plus a place name and a detailed
 * address.
 */
package com.selrador.mobile.zoo.spdmessage.bean;

import java.io.Serializable;

public class MessageLocationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Longitude;

	public String Latitude;

	/**
	 * 位置名称
	 */
	public String aoiName;

	/**
	 * 详细位置
	 */
	public String Address;

}
