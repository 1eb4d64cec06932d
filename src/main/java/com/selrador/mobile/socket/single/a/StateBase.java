package com.selrador.mobile.socket.single.a;

/**
 * One state of a connection; the connection moves between states with SetNewState.
 */
public abstract class StateBase
{
	protected ConnectionBase mConnection;

	public StateBase(ConnectionBase connection)
	{
		mConnection = connection;
	}

	public abstract ConnectionState getState();
}
