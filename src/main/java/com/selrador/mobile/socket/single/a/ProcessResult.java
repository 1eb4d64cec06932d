package com.selrador.mobile.socket.single.a;

/**
 *	timedOut 超时
 *	disconnected 断开
 *	initialized 初始化
 *	processingFailed 处理失败
 */
public class ProcessResult {
	/**
	 * All flags start false. They are separate fields, so more than one can be true.
	 */
	public boolean timedOut = false;
	public boolean disconnected = false;
	public boolean initialized = false;
	public boolean processingFailed = false;
}
