package com.selrador.mobile.bean.dynamic;

/**
 * One tab page. Caption is the shown title and Name identifies it.
 */
public class TablePage extends Container {//页签显示
	public String Name;//页签名称 Name
	public String Caption; // 根据Caption来显示页签标题 Caption


}
