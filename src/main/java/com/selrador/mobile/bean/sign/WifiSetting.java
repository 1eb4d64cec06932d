package com.selrador.mobile.bean.sign;

/**
 * Despite the class name, the fields describe a shift: its name, code and start and end times.
 */
public class WifiSetting {
	public String Name;//班次名称
	public int Code;//班次编码	
	public String StartTime;//上班时间
	public String EndTime;//下班时间
	public String ValidTime;//上下班时间间隔
}
