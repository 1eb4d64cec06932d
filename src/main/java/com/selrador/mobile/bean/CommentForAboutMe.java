/*
 * A reply notice about an item the user follows. Equality and hashing rest only on the followed
 * item's entry and type plus the reply code.
 */
package com.selrador.mobile.bean;

public class CommentForAboutMe
{
	
	/**
	 * 关注基本Entry
	 */
	public long BaseEntry;
	
	/**
	 * 关注基本类型(微博/动态...)
	 */
	public int BaseType;
	
	/**
	 * 关注基本内容
	 */
	public String BaseContent;
	
	/**
	 * 回复编号
	 */
	public long ReplyCode;
	
	/**
	 * 回复者
	 */
	public int ReplyUser;
	
	/**
	 * 回复者名称
	 */
	public String ReplyUserName;
	
	/**
	 * 回复的内容
	 */
	public String Contents;
	
	/**
	 * 发布回复的日期时间
	 */
	public String ReplyDate;
	
	/**
	 * 是否已读 (未读:0, 已读:1 )
	 */
	public int IsRead;
	
	/**
	 * 设备类型(0:other,1:ios ,2:android 3:web)
	 */
	public int DeviceType;
	
	/**
	 * 设备名称
	 */
	public String DeviceName;
	
	@Override
	public int hashCode()
	{
		// Uses the same three fields as equals, so equal notices hash alike. Each long is folded
		// to an int by XOR of its high and low halves; for example, ReplyCode 1 gives (int)(1 ^ 0)
		// = 1.
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (BaseEntry ^ (BaseEntry >>> 32));
		result = prime * result + BaseType;
		result = prime * result + (int) (ReplyCode ^ (ReplyCode >>> 32));
		return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Read flag, text, user and device are ignored, so the same reply in its read and unread
		// states counts as one notice.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CommentForAboutMe other = (CommentForAboutMe) obj;
		if (BaseEntry != other.BaseEntry)
			return false;
		if (BaseType != other.BaseType)
			return false;
		if (ReplyCode != other.ReplyCode)
			return false;
		return true;
	}
	
}
