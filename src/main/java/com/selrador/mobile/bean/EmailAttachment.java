/*
 * Serializable attachment record with id, code, stored and display file names and a CID; toString
 * lists every field.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class EmailAttachment implements Serializable {

	private static final long serialVersionUID = 1L;
	public String ID;
	public int Code;
	public String ObjFileName;
	public String CID;
	public String FileName;

	@Override
	public String toString() {
		return "EmailAttachment [ID=" + ID + ", Code=" + Code
				+ ", ObjFileName=" + ObjFileName + ", CID=" + CID
				+ ", FileName=" + FileName + "]";
	}

}
