/*
 * Immutable bus event; isInitialized tells a full first load of the list apart from a later change
 * on the same channel.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for an order list being changed or initialized (channel: 0 new, 1 preorders, 2 assigned).
 */
public final class BusOrdersListChanged
{
	public final int channel;
	public final boolean isInitialized;

	public BusOrdersListChanged(int channel, boolean isInitialized)
	{
		this.channel = channel;
		this.isInitialized = isInitialized;
	}
}
