/*
 * Serializable location with longitude, latitude and address all held as strings.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class LocationInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String Longitude;
	public String Latitude;
	public String Address;
}
