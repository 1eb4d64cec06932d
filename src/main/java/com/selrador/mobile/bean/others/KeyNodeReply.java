/*
 * Holds one key-node reply with its text, author, device details and attachments.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

public class KeyNodeReply {

	public String Content;
	public String CreateDate;
	public String DeviceName;
	public String DeviceType;
	private List<CommentFile> Files;
	public String Status;
	public String UserName;
	public int UserSign;
	

	/**
	 * Never returns null: a missing list, even after setFiles(null), is replaced by an empty one.
	 */
	public List<CommentFile> getFiles() {
		if(Files == null )
			Files = new ArrayList<CommentFile>();
		return Files;
	}

	public void setFiles(List<CommentFile> object) {
		Files = object;
	}
}
