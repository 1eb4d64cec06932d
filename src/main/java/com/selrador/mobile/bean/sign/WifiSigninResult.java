package com.selrador.mobile.bean.sign;

import java.util.List;

/**
 * The constants are grouped by the field they apply to, and values repeat across groups. CANT_OPT
 * and OPT_NORMAL are both 0, OPT_NOT_SETWIFIINF and SIGNIN are both 1, LOGOUT and
 * OPT_NOT_SETCLASSES are both 2, and OPT_INVAIL_TIME and SIGIN_TYPE_SIGINOUT are both 3. Compare a
 * field only against the constants listed in its own Javadoc.
 */
public class WifiSigninResult {

	//上班
	public static final int SIGNIN = 1;
	//正常
	public static final int OPT_NORMAL = 0;
	//不可签到
	public static final int CANT_OPT = 0;
	//未设置班次信息(需要提示管理员设置)
	public static final int OPT_NOT_SETWIFIINF = 1;
	//未设置班次(需要提示管理员设置)
	public static final int OPT_NOT_SETCLASSES = 2;
	//已签退今日无需重复签到
	public static final int LOGOUT = 2;
	//不在有效签到时间内
	public static final int OPT_INVAIL_TIME = 3;
	//当前是下班签到
	public static final int SIGIN_TYPE_SIGINOUT = 3;
	//当前是签退状态
	public static final int SIGIN_TYPE_LOGOUT = 2;
	//当前是签到状态
	public static final int SIGIN_TYPE_SIGIN = 1;
	
	//服务器时间  
	public String SystemTime;
	//是否可以签到 
	/**
	 * 不可签到: {@link #CANT_OPT}
	 * 未设置班次信息(需要提示管理员设置): {@link #OPT_NOT_SETWIFIINF}
	 * 未设置班次(需要提示管理员设置): {@link #OPT_NOT_SETCLASSES}
	 * 签退: {@link #LOGOUT}
	 * 不在有效签到时间内: {@link #OPT_INVAIL_TIME}
	 * 签到: {@link #SIGNIN}
	 */
	public int OptStatus;
	//签到描述
	public String OptDesc;
	/**
	 * 当前签到状态
	 * 签退: {@link #SIGIN_TYPE_LOGOUT}
	 * 签到(下班): {@link #SIGIN_TYPE_SIGINOUT}
	 */
	public int OptType;
	/**
	 * 最后签到类型
	 * 签退: {@link #SIGIN_TYPE_LOGOUT}
	 * 签到(下班): {@link #SIGIN_TYPE_SIGINOUT}
	 */
	public int LastOptType;
	/**
	 * 最后签到时间
	 */
	public String LastOptDate;
	/**
	 * 当天的班次ID
	 */
	public int WorkID;
	/**
	 * 当前可以签到的wifi List
	 */
	public List<WifiSetting> WifiSetting;
	/**
	 * 所有绑定的wifi
	 */
	public List<BindWifi> AllBindWifi;
	/**
	 * Its meaning is not defined here.
	 */
	public int CanSelect;
	
	/**
	 * The request body for a sign-in. SignIn uses WifiSigninResult.SIGNIN for a start-of-shift
	 * sign-in.
	 */
	public static class WifiSigninPost{
		/**
		 * 当天的班次ID
		 */
		public int WorkID;
		/**
		 * 当前签到为上班: {@link WifiSigninResult#SIGNIN}
		 */
		public int SignIn;
		public int WifiCode;
		public String Lng;
		public String Lat;
		public String Address;
		/**
		 * 是否是异常行为
		 */
		public int IsException;
		public String Remark;
		/**
		 * 是否是外勤签到
		 */
		public int IsOut;
	}
	
}
