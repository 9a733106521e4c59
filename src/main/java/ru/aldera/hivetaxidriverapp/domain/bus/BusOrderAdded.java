/*
 * Immutable bus event pairing an added order with its list channel; both are private and read
 * through getOrder() and getChannel().
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import app.driver.orders.FareCalculator;

/**
 * Event for an order added to a list (channel: 0 new, 1 preorders, 2 assigned).
 */
public final class BusOrderAdded
{
	private final FareCalculator order;
	private final int channel;

	public BusOrderAdded(FareCalculator order, int channel)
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
