/*
 * Builds the starting state object for a given connection.
 */
package com.selrador.mobile.socket.single.a;

public interface ITransport
{
	StateBase CreateInitialState(ConnectionBase connection);
}
