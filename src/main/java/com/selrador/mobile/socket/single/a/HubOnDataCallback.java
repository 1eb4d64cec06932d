package com.selrador.mobile.socket.single.a;

import org.json.JSONArray;

/**
 * Registered through IHubProxy.On and given the event's argument array.
 */
public abstract class HubOnDataCallback
{
	/**
	 * 有事件数据到来后触发
	 * @param args 服务器返回的数据
	 */
	public abstract void OnReceived(JSONArray args);
}
