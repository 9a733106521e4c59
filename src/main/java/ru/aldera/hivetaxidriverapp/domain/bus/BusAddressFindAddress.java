/*
 * Immutable bus event; the constructor keeps the caller's list reference, so changes to that list
 * reach subscribers.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

/**
 * Event carrying the addresses found for a search text.
 */
public final class BusAddressFindAddress
{
	public final List<WS_Address> result;

	public BusAddressFindAddress(List<WS_Address> result)
	{
		this.result = result;
	}
}
