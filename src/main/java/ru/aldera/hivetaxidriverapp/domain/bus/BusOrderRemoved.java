/*
 * Immutable bus event carrying only the removed order's id, not the order object, plus its list
 * channel.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for an order removed from a list (channel: 0 new, 1 preorders, 2 assigned).
 */
public final class BusOrderRemoved
{
	public final long orderId;
	public final int channel;

	public BusOrderRemoved(long orderId, int channel)
	{
		this.orderId = orderId;
		this.channel = channel;
	}
}
