/*
 * Appends e to th unless it already ends with it: ("a", "/") gives "a/".
 */
package com.selrador.mobile.socket.single.a;

public class SignalAUtils {
	/**
	 * 确保th以e结尾
	 */
	public static String EnsureEndsWith(String th, String e) {
		if (!th.endsWith(e)) {
			th = th + e;
		}
		return th;
	}
}
