/*
 * Serializable font settings: an alignment code, bold and italic flags, a color held as an int, a
 * font name and a size; toString lists every field.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

/**
 * 字体属性
 */
public class CusFont implements Serializable {
	public int Alignment;
	public int Bold;
	public int Color;
	public int Italics;
	public String Name;
	public int Size;

	@Override
	public String toString() {
		return "CusFont{" +
				"Alignment=" + Alignment +
				", Bold=" + Bold +
				", Color=" + Color +
				", Italics=" + Italics +
				", Name='" + Name + '\'' +
				", Size=" + Size +
				'}';
	}
}
