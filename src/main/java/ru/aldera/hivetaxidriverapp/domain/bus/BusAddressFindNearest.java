/*
 * Bus event pairing the address list with a request id, which lets a subscriber match the result
 * to the request it sent.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

/**
 * Event carrying the addresses nearest to a point; requestId is the id of the request that asked.
 */
public final class BusAddressFindNearest
{
	public final List<WS_Address> result;
	public final int requestId;

	public BusAddressFindNearest(List<WS_Address> result, int requestId)
	{
		this.result = result;
		this.requestId = requestId;
	}
}
