/*
 * Serializable row in an alert list, made of nine public fields.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class AlertItemBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public int Code;// (int):机会编号
	/**
	 * The read state is an int flag; nothing here restricts it to 0 or 1.
	 */
	public int IsRead;// (int):0未读，1已读
	public String Subject;// (string):最新讨论主题
	public int Priority;// (int):0高，1中，2低
	public String CreateDate;// (string):创建日期
	public int QueryID;
	public int Finish;
	public int DgCode;
	public int ReplyCount;
	
	/**
	 * Prints every field. String fields are quoted and numeric ones are not, and a null Subject
	 * prints as 'null'.
	 */
	@Override
	public String toString() {
		return "AlertItemBean{" +
				"Code=" + Code +
				", IsRead=" + IsRead +
				", Subject='" + Subject + '\'' +
				", Priority=" + Priority +
				", CreateDate='" + CreateDate + '\'' +
				", QueryID=" + QueryID +
				", Finish=" + Finish +
				", DgCode=" + DgCode +
				", ReplyCount=" + ReplyCount +
				'}';
	}
}
