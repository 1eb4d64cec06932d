/*
 * Serializable holder of a position whose coordinates and address are all kept as strings.
 */
package com.selrador.mobile.bean.location;

import java.io.Serializable;

public class LocationInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String Latitude;
	public String Longitude;
	public String Address;
}
