/*
 * Keeps one proxy per hub name and lets each proxy record event callbacks and answer method calls;
 * Start and Stop both replace the current state with a fresh initial state from the transport, and
 * a proxy's Invoke reads that state through getCurrentState.
 */
package com.selrador.mobile.socket.single.a;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import android.content.Context;
import android.content.OperationApplicationException;

/**
 * A connection to the server's hubs. Start begins in the transport's initial state; no state here
 * opens the long-polling link, so the connection stays disconnected and a call is answered with
 * OnError.
 */
public abstract class HubConnection extends ConnectionBase
{
	/**
	 * Keyed by hub name; entries are never removed, so a name keeps the same proxy for the life of
	 * the connection.
	 */
	private final Map<String, IHubProxy> mHubs = new HashMap<String, IHubProxy>();

	public HubConnection(String url, Context context, ITransport transport)
	{
		super(url, transport);
	}

	public IHubProxy CreateHubProxy(String hubName) throws OperationApplicationException
	{
		IHubProxy hub = mHubs.get(hubName);
		if (hub == null)
		{
			hub = new HubProxy();
			mHubs.put(hubName, hub);
		}
		return hub;
	}

	public void Start()
	{
		// Each call installs a new state object, so OnStateChanged fires even when the kind of
		// state stays the same.
		SetNewState(mTransport.CreateInitialState(this));
	}

	public void Stop()
	{
		SetNewState(mTransport.CreateInitialState(this));
	}

	private class HubProxy implements IHubProxy
	{
		private final Map<String, HubOnDataCallback> mSubscriptions = new HashMap<String, HubOnDataCallback>();

		@Override
		public void On(String eventName, HubOnDataCallback callback)
		{
			// A second callback for the same event name replaces the first.
			mSubscriptions.put(eventName, callback);
		}

		@Override
		public void Invoke(String method, Collection<?> args, HubInvokeCallback callback)
		{
			Invoke(method, new JSONArray(args), callback);
		}

		@Override
		public void Invoke(String method, JSONArray args, HubInvokeCallback callback)
		{
			// The error is reported only when a callback is given and the state is anything other
			// than Connected.
			if (callback != null && getCurrentState().getState() != ConnectionState.Connected)
			{
				callback.OnError(new Exception("Not connected"));
			}
		}
	}
}
