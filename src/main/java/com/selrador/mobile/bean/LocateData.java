/*
 * Serializable position fix holding longitude and latitude as doubles, an accuracy float and an
 * address string; the single constructor sets all four.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class LocateData implements Serializable{
	private static final long serialVersionUID = 1L;
	public LocateData(double longitude, double latitude, float accuracy,
			String addring) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
		this.accuracy = accuracy;
		this.addring = addring;
	}
	public double longitude;
	public double latitude;
	public float accuracy;
	public String addring;
}
