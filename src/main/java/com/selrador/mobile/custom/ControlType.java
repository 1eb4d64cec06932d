package com.selrador.mobile.custom;

//控件类型
public class ControlType {
	  //字符数据类型
      	public static final short TEXT=1;
      	//日期
      	public static final int DATE=2;
      	//说明文字
      	public static final int INSTRUCTION_TEXT=3;
      	//多行文本控件
      	public static final int MULTI_LINE_TEXT=4;
      	//switch或者checkbox控件
      	public static final int SWITCH_CHECKBOX=5;
      	//选择器控件
      	public static final int SELECTOR=6;
}
