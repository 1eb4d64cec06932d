/*
 * Serializable record of one message file: its name, size, sender, send date, path, source company
 * and an isLocal flag.
 */
package com.selrador.mobile.zoo.spdmessage.bean;

import java.io.Serializable;

public class MessageFileSelectBean implements Serializable {


	public boolean isLocal;
	public  String FileName;
	public  long FileSize;
	public  int SendUser;
	public  String SendUserName;
	public String SendDate;

	public String Path;

	public int SrcCompanyID;
}
