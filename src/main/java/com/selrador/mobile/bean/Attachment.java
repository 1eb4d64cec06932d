/*
 * Serializable description of one attached item with public fields for its content, location,
 * order and size.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

/**
 * 附件基类
 */
public class Attachment implements Serializable
{
	/**
	 * 文件类型 (0 图片，1.声音,2.视频,3.文件,4.链接,5语音)
	 */
	public int MediaType;
	
	/**
	 * 文件名/链接
	 */
	public String Content;
	
	/** 纬度 */
	public String Lat;
	
	/** 经度 */
	public String Lng;
	
	/**
	 * 图片掩码号
	 */
	public String CardCode;
	
	/**
	 * 自由文本
	 */
	public String Remark;
	
	/**
	 * 图片顺序
	 */
	public int CntctCode;
	
	public int FileSize;
	public int Width;
	public int Height;
}
