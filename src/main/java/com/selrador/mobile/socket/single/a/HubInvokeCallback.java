package com.selrador.mobile.socket.single.a;

/**
 * OnResult carries the failure flag with the value, and OnError receives exceptions.
 */
public abstract class HubInvokeCallback { 
	
	/**
	 * 执行成功后的事件调用
	 * @param isFailed 异常判断
	 */
	public abstract void OnResult(boolean isFailed, String value);

	/**
	 * 执行失败后事件调用
	 * @param error 异常信息
	 */
	public abstract void OnError(java.lang.Exception error);
	
}
