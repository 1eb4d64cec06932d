/*
 * Base of the band beans: a font, a name, top and left position, a band type code and per-language
 * captions, all public and serializable. Unlike the subclasses' list getters, getCaptionLan
 * returns the field as stored, so it can be null.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;
import java.util.List;

public class Container implements Serializable {
	public static final long serialVersionUID = 1L;

	public CusFont Font;
	public String Name;
	public int Top;
	public int Left;
	public int BandType;
    public List<CaptionLan> CaptionLan;

    public List<CaptionLan> getCaptionLan() {
        return CaptionLan;
    }

    public void setCaptionLan(List<CaptionLan> captionLan) {
        CaptionLan = captionLan;
    }

    @Override
	public String toString() {
		return "Container{" +
				"Font=" + Font +
				", Name='" + Name + '\'' +
				", Top=" + Top +
				", Left=" + Left +
				", BandType=" + BandType +
				", CaptionLan=" + CaptionLan +
				'}';
	}
}
