package com.selrador.mobile.socket.single.a;

import org.json.JSONObject;

/**
 * Represents a method that can be subscribed to
 */
public abstract class Subscription
{
	/**
	 * Called when data is received
	 */
	public abstract void OnReceived(JSONObject args);
}
