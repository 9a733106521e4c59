/*
 * Immutable bus event pairing the updated order object with its list channel; both are private and
 * read through getOrder() and getChannel().
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import app.driver.orders.FareCalculator;

/**
 * Event for an order updated in a list (channel: 0 new, 1 preorders, 2 assigned).
 */
public final class BusOrderUpdated
{
	private final FareCalculator order;
	private final int channel;

	public BusOrderUpdated(FareCalculator order, int channel)
	{
		this.order = order;
		this.channel = channel;
	}

	public final FareCalculator getOrder()
	{
		return order;
	}

	public final int getChannel()
	{
		return channel;
	}
}
