/*
 * Immutable bus event; the stands list reference is kept as passed in, so subscribers see the
 * caller's own list.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TaxiStand;

/**
 * Event carrying the list of taxi stands.
 */
public final class BusGotStandsList
{
	public final List<WS_TaxiStand> list;

	public BusGotStandsList(List<WS_TaxiStand> list)
	{
		this.list = list;
	}
}
