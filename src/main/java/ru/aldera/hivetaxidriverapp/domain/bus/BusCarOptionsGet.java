/*
 * Immutable bus event exposing the options list through getOptions(); the list is the caller's own
 * reference, held without copying.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Option;

/**
 * Event carrying the car options from the server.
 */
public final class BusCarOptionsGet
{
	private final List<WS_Option> options;

	public BusCarOptionsGet(List<WS_Option> options)
	{
		this.options = options;
	}

	public final List<WS_Option> getOptions()
	{
		return options;
	}
}
