/*
 * Long-polling transport that starts every connection it is given in a DisconnectedState. The
 * connection is passed to that state's constructor.
 */
package com.selrador.mobile.socket.single.b;

import com.selrador.mobile.socket.single.a.ConnectionBase;
import com.selrador.mobile.socket.single.a.ITransport;
import com.selrador.mobile.socket.single.a.StateBase;

public class LongPollingTransport implements ITransport {

	@Override
	public StateBase CreateInitialState(ConnectionBase connection) {
		return new DisconnectedState(connection);
	}

}
