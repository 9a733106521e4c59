/*
 * Immutable bus event; the tariffs list is the deserialized reply list itself, handed over without
 * copying.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff;

/**
 * Event carrying the client tariffs.
 */
public final class BusOrdersGetTariffs
{
	public final List<WS_ClientTariff> result;

	public BusOrdersGetTariffs(List<WS_ClientTariff> result)
	{
		this.result = result;
	}
}
