/*
 * Base for connection states that can be told to stop. A subclass sets requestStop. When it later
 * calls DoStop, the connection is moved to a fresh DisconnectedState.
 */
package com.selrador.mobile.socket.single.b;

import com.selrador.mobile.socket.single.a.ConnectionBase;
import com.selrador.mobile.socket.single.a.StateBase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StopableState extends StateBase {
	protected AtomicBoolean requestStop = new AtomicBoolean(false);
	protected final String TRANSPORT_NAME = "LongPolling";
	
	public StopableState(ConnectionBase connection) {
		super(connection);
		
	}

	
	/**
	 * Returns true only after it has swapped in the disconnected state. The caller should then
	 * stop its own work, because it is no longer the connection's current state.
	 */
	protected boolean DoStop() {
		if (requestStop.get())
		{
			mConnection.SetNewState(new DisconnectedState(mConnection));
			return true;
		}
		return false;
	}

}
