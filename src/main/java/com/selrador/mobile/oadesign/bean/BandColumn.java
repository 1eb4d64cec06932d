/*
 * Column band naming a bound field, its caption and its width percentage.
 */
package com.selrador.mobile.oadesign.bean;

public class BandColumn extends Container {
	public String FieldName;
	public String Caption;
	/**
	 * 百分比
	 */
	public int Percent;
}
