/*
 * Reports whether a tap came within 800 ms of the previous one, using a single static timestamp
 * that every caller shares and initLastClickTime resets.
 */
package com.selrador.mobile.utiltools.checkutils;

/**
 * <br/>
 * 类描述:防止按钮连续点击工具类<br/>
 */

public class NoDoubleClickUtils {

	private static final int SPACE_TIME = 800;// 连续点击间隔时间（以毫秒为单位）
	private static long lastClickTime;// 上次点击时间

	public static void initLastClickTime(){
		lastClickTime = 0;
	}

	/**
	 * 判断是否是连续点击（注意，此方法不适用于长按）
	 * 
	 * @return
	 */
	public synchronized static boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		boolean isClick2;
		if (currentTime - lastClickTime > SPACE_TIME) {// new click
			isClick2 = false;
		} else {// double or more click
			isClick2 = true;
		}

		// The timestamp is updated on every call, so taps that stay under 800 ms apart all count
		// as repeats.
		lastClickTime = currentTime;
		return isClick2;
	}
}
