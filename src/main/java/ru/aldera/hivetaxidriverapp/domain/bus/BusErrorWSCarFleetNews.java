/*
 * Immutable bus event; the message string is stored as given and read directly.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the error message of a car fleet news request.
 */
public final class BusErrorWSCarFleetNews
{
	public final String message;

	public BusErrorWSCarFleetNews(String message)
	{
		this.message = message;
	}
}
