/*
 * Reply record with sender, date, content, status and device fields, plus a list of CommentFile
 * attachments. getFiles creates that list when none is set.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class KeyNodeReply {

	public int UserSign;
	public String UserName;
	public String CreateDate;
	public String Content;
	public String Status;
	public String DeviceName;
	public String DeviceType;
	private List<CommentFile> Files;
	public List<CommentFile> getFiles() {
		if(Files == null)
			Files = new ArrayList<CommentFile>();
		return Files;
	}
	public void setFiles(List<CommentFile> files) {
		this.Files = files;
	}
	 
	
}
