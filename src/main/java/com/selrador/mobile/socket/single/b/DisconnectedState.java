/*
 * The closed state of a connection, which reports itself as Disconnected to callers such as a hub
 * proxy's Invoke.
 */
package com.selrador.mobile.socket.single.b;

import com.selrador.mobile.socket.single.a.ConnectionBase;
import com.selrador.mobile.socket.single.a.ConnectionState;
import com.selrador.mobile.socket.single.a.StateBase;

/**
 * The connection is closed.
 */
public class DisconnectedState extends StateBase {

	public DisconnectedState(ConnectionBase connection) {
		super(connection);
	}

	@Override
	public ConnectionState getState() {
		return ConnectionState.Disconnected;
	}
}
