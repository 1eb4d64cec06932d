/*
 * Serializable alert record. Its public fields are also reachable through plain getters and
 * setters, so field access and bean-style access always see the same values.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class AlertItemBean implements Serializable
{
	/**
	 * Fixed at 1, so serialized copies read back only while the stored fields still line up with
	 * this class.
	 */
	private static final long serialVersionUID = 1L;
	
	public int Code;
	
	public int QueryID;
	
	public String Subject;
	
	// 优先级 1:normal(普通);2:High(重）;3:NOTFOUND(资源不能 存在)
	public int Priority;
	
	public int IsRead;
	
	public String CreateDate;
	
	public AlertItemBean()
	{
		super();
	}
	
	public int getCode()
	{
		return Code;
	}
	
	public void setCode(int code)
	{
		Code = code;
	}
	
	public String getSubject()
	{
		return Subject;
	}
	
	public void setSubject(String subject)
	{
		Subject = subject;
	}
	
	public int getPriority()
	{
		return Priority;
	}
	
	public void setPriority(int priority)
	{
		Priority = priority;
	}
	
	public int getIsRead()
	{
		return IsRead;
	}
	
	public void setIsRead(int isRead)
	{
		IsRead = isRead;
	}
	
	public String getCreateDate()
	{
		return CreateDate;
	}
	
	public void setCreateDate(String createDate)
	{
		CreateDate = createDate;
	}
	
	public int getQueryID()
	{
		return QueryID;
	}
	
	public void setQueryID(int queryID)
	{
		QueryID = queryID;
	}
	
	/**
	 * A static accessor for the serialization version, usable without an instance.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}
	
}
