package com.selrador.mobile.socket.single.a;

import java.util.Collection;

import org.json.JSONArray;

public interface IHubProxy
{

	void On(String eventName, HubOnDataCallback callback);

	/**
	 * Takes arguments as a Java collection; the overload below takes a JSONArray.
	 */
	void Invoke(String method, Collection<?> args,HubInvokeCallback callback);

	/**
	 * 执行
	 * @param method 方法
	 * @param args 相关参数
	 * @param callback 回调函数
	 */
	void Invoke( String method, JSONArray args, HubInvokeCallback callback);
}
