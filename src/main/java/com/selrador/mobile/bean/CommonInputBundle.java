package com.selrador.mobile.bean;

import java.io.Serializable;

/**
 * 各个输入框共用的bundle
 */
public class CommonInputBundle implements Serializable{
	/** 最大的输入行数 */
	public int textLine;
	/** 输入的最大文本长度 */
	public int textLength;
	/** EditText初始化内容 */
	public String initContent;
	/** 提示汉子 */
	public String hintText;
	/** 标题 */
	public String title;
	/** 输入框类型 */
	public int inputType;
	/** 是否显示"✖" */
	public boolean isShowDeleteIcon;
	
	
}
