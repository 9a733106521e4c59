/*
 * Immutable bus event that exposes the address through getAddress(); a subscriber must handle a
 * null return before using the address.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

/**
 * Event carrying the return trip address, or null when there is none.
 */
public final class BusReturnTripGet
{
	private final WS_Address address;

	public BusReturnTripGet(WS_Address address)
	{
		this.address = address;
	}

	public final WS_Address getAddress()
	{
		return address;
	}
}
