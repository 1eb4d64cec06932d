/*
 * Serializable pair of an int Key and a string Value, kept in lists beside caption and prompt
 * text.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class CaptionLan implements Serializable{
    private static final long serialVersionUID = 1L;
    public int Key;
    public String Value;

}
