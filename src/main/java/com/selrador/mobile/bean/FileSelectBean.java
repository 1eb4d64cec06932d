/*
 * Serializable description of a chosen file: sender, send date, name, size, path and whether it is
 * local.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class FileSelectBean implements Serializable{
	public int SendUser;
	public boolean isLocal;
	public String SendUserName;
	public String SendDate;
	public String FileName;
	public int FileSize;
	public String Path;
}
