/*
 * The five states a connection can be in.
 */
package com.selrador.mobile.socket.single.a;

public enum ConnectionState
{
	Disconnected,
	Connecting,
	Connected,
	Reconnecting,
	Disconnecting
}
