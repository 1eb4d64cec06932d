/*
 * Serializable comment entry. Its attachment list is created on first read, so getFiles never
 * returns null.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable
{
	
	/**
	 * 编号// 作为下次请求的偏移值
	 */
	public long Code;
	
	/**
	 * 基本类型 (0:活动，1：公告,2审批,3,提醒)
	 */
	public String Status;
	
	/**
	 * 基本条目 (根据类型配套)
	 */
	public long BaseCode;
	
	public int BaseUserSign;
	
	/**
	 * 内容
	 */
	public String Content;
	
	/**
	 * 创建者
	 */
	public int UserSign;
	
	/**
	 * 时间(时间戳)
	 */
	public String CreateDate;
	
	/**
	 * 设备名称
	 */
	public String DeviceName;
	
	/**
	 * 设备类型(0:other,1:ios ,2:android 3:web)
	 */
	public int DeviceType;

	/** 附件路径 */
	private List<CommentFile> Files;
	
	/**
	 * The same list instance is returned on every call, so callers add attachments by changing it.
	 */
	public List<CommentFile> getFiles()
	{
		if (Files == null)
		{
			Files = new ArrayList<CommentFile>();
		}
		return Files;
	}
	
	/**
	 * Storing null is allowed, and the next getFiles replaces it with an empty list.
	 */
	public void setFiles(List<CommentFile> files)
	{
		Files = files;
	}
	
}
