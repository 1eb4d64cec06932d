/*
 * Serializable holder of a single position fix, built in one step.
 */
package com.selrador.mobile.bean.location;

import java.io.Serializable;

public class LocateData implements Serializable {

	private static final long serialVersionUID = 1L;
	public double longitude;
	public double latitude;
	public float accuracy;
	public String addring;

	/**
	 * This is the only constructor, so every instance starts with all four fields set.
	 */
	public LocateData(double longitude, double latitude, float accuracy,
			String addring) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
		this.accuracy = accuracy;
		this.addring = addring;
	}

}
