/*
 * Immutable bus event with one position field; the public field and getWs_stand() return the same
 * reference, so either may be read, and both are null together.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;

/**
 * Event carrying the driver's position in a stand queue, or null when the driver left the stand.
 */
public final class BusStandsPositionChanged
{
	public final WS_StandsPosition standsPosition;

	public BusStandsPositionChanged(WS_StandsPosition standsPosition)
	{
		this.standsPosition = standsPosition;
	}

	/**
	 * The same position, under the name the stands screen reads.
	 */
	public final WS_StandsPosition getWs_stand()
	{
		return standsPosition;
	}
}
