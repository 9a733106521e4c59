/*
 * Immutable bus event wrapping a ServerError object, passed on as received and read through
 * serverError.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

/**
 * Event carrying a server error that no other event covers.
 */
public final class BusServerError
{
	public final ServerError serverError;

	public BusServerError(ServerError serverError)
	{
		this.serverError = serverError;
	}
}
