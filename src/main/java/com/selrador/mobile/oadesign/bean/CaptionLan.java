/*
 * Serializable pair of an int Key and a text Value, kept in the per-language lists of the band
 * beans.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

public class CaptionLan implements Serializable {
	private static final long serialVersionUID = 1L;
	public int Key;
	public String Value;

	@Override
	public String toString() {
		return "CaptionLan{" +
				"Key=" + Key +
				", Value='" + Value + '\'' +
				'}';
	}
}
