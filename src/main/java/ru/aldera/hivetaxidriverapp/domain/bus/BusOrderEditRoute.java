/*
 * Immutable bus event with one final ServerError, set in the constructor; subscribers branch on
 * whether it is null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

/**
 * Event for the reply to a route edit: the server error, or null on success.
 */
public final class BusOrderEditRoute
{
	public final ServerError error;

	public BusOrderEditRoute(ServerError error)
	{
		this.error = error;
	}
}
