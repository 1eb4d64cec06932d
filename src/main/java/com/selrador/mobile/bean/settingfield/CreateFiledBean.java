/*
 * Plain serializable holder for one field definition: caption, required flag, type code, bounds
 * and default kept as strings, a multi-line flag, and a list of DropDownItem choices; toString
 * prints every member for logging.
 */
package com.selrador.mobile.bean.settingfield;

import java.io.Serializable;
import java.util.List;

public class CreateFiledBean implements Serializable {

	public static final long serialVersionUID = 1L;
	public int ID;
	public String FieldName;
	public String Caption;//字段名称
	public int NotNull;//是否必填0:允许空1:不允许空
	public int FieldType;//1:日期,2:数量,3:单价,4:合计,5:总计,6:文本,7:金额,8:单选,9:多选,10:多级,13:日期时间
	public String MaxValue;//允许的最大值
	public String MinValue;//允许的最小值
	public String DftValue;//默认值
	public int MultiLine; //是否显示为多行,1:显示为多行
	/**
	 * Has no initial value, so it is null until assigned, and toString then prints null for it.
	 */
	public List<DropDownItem> DropDownItem;//单选类型字段的值
	@Override
	public String toString() {
		return "CreateFiledBean [ID=" + ID + ", FieldName=" + FieldName
				+ ", Caption=" + Caption + ", NotNull=" + NotNull
				+ ", FieldTyp=" + FieldType + ", MaxValue=" + MaxValue
				+ ", MinValue=" + MinValue + ", DftValue=" + DftValue
				+ ", MultiLine=" + MultiLine + ", DropDownItem=" + DropDownItem
				+ "]";
	}
	
	
}
