/*
 * A Container subtype, marked deprecated, that adds only an integer Height.
 */
package com.selrador.mobile.oadesign.bean;

@Deprecated
public class ImageBand extends Container {

	public int Height;
}
