/*
 * Serializable base class of the band types in this package, holding a band type code, position,
 * name, font and caption variants; getCaptionLan returns null until a list is set.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;
import java.util.List;

public class Container implements Serializable {

    public static final long serialVersionUID = 1L;

    public int BandType;
    public int Top;
    public int Left;
    public String Name;
    public CusFont Font;

    public List<CaptionLan> CaptionLan;

    public List<CaptionLan> getCaptionLan() {
        return CaptionLan;
    }

    public void setCaptionLan(List<CaptionLan> captionLan) {
        CaptionLan = captionLan;
    }
}
