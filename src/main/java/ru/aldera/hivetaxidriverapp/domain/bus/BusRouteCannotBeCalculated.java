/*
 * Immutable bus event; the message string is passed on unchanged and read directly.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the message of a route that cannot be calculated.
 */
public final class BusRouteCannotBeCalculated
{
	public final String message;

	public BusRouteCannotBeCalculated(String message)
	{
		this.message = message;
	}
}
