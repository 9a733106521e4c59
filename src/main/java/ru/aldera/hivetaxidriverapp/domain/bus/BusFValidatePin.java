/*
 * Immutable bus event; subscribers test error against null to tell a passed pin check from a
 * failed one.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

/**
 * Event carrying the outcome of the pin check: the server error, or null on success.
 */
public final class BusFValidatePin
{
	public final ServerError error;

	public BusFValidatePin(ServerError error)
	{
		this.error = error;
	}
}
