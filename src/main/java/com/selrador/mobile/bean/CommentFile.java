package com.selrador.mobile.bean;

import java.io.Serializable;

/**
 * 动态附表
 */
public class CommentFile implements Serializable
{
	
	/**
	 * 文件类型(0:图片,1:语音,2:视频,3:文件,4:链接)
	 */
	public int MediaType;
	
	/**
	 * 文件名称/链接地址
	 */
	public String FileName;
	
	/**
	 * 备注 带有*号的需要特殊处理(如*AutoCode*为了更改语音的规定改变文件的部分属性)
	 */
	public String Remark;
	
}
