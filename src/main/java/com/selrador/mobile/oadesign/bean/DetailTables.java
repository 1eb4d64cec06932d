/*
 * Serializable entry for one detail table of a form: its description and name, and a MustRow code
 * that chooses which button and reading style are shown for it.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

public class DetailTables implements Serializable {
	private static final long serialVersionUID = 1L;
	public String TableDesc;
	public String TableName;
	/**0=表示没有行，对应界面上的新建按钮
	 1=表示有1个或多个行，对应界面上的修改按钮
	 2=表示有多个行，对应界面上的明细按钮
	 3=只读，对应界面上的阅读按钮。阅读并带有明细样式
	 4=只读，对应界面上的阅读按钮。在表单界面的底部，有下一张，上一张，返回按钮，方便阅读用对象浏览方式（打开子对象的按钮方式）
	 5=只读，对应界面上的阅读按钮。整个单据有个列表列出，默认通过从表的排序字段排序，方便阅读用列表浏览方式
	 */
	public int MustRow;

}
