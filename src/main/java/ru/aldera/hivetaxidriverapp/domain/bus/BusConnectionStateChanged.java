/*
 * Immutable bus event holding one final boolean, which is set in the constructor and read directly
 * by subscribers.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the socket session becoming ready (true) or being lost (false).
 */
public final class BusConnectionStateChanged
{
	public final boolean isConnecting;

	public BusConnectionStateChanged(boolean isConnecting)
	{
		this.isConnecting = isConnecting;
	}
}
