/*
 * Unit record with code, name, integer rate, category, remark and integer conversion value.
 */
package com.selrador.mobile.bean.target;

/**目标报告  单位Bean*/
public class TargetUnit {
	public int Code;
	public String Name;
	public int Rate;
	public int Category;
	public String Remark;	
	//换算公式
	public int ConversionValue;
	}
