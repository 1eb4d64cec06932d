/*
 * Holds a connection's URL, transport and current state; the first state comes from the transport
 * without notice, and each later change through SetNewState is stored before OnStateChanged
 * receives the old and new states.
 */
package com.selrador.mobile.socket.single.a;

/**
 * A connection to the server over a transport; tells OnStateChanged each change of state.
 */
public abstract class ConnectionBase
{
	protected final String mUrl;
	protected final ITransport mTransport;
	private StateBase mCurrentState;

	public ConnectionBase(String url, ITransport transport)
	{
		mUrl = url;
		mTransport = transport;
		mCurrentState = transport.CreateInitialState(this);
	}

	public StateBase getCurrentState()
	{
		return mCurrentState;
	}

	public void SetNewState(StateBase state)
	{
		StateBase oldState = mCurrentState;
		mCurrentState = state;
		OnStateChanged(oldState, state);
	}

	public abstract void OnStateChanged(StateBase oldState, StateBase newState);

	public abstract void OnError(Exception exception);
}
