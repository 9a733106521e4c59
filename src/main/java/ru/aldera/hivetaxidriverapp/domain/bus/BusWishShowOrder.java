/*
 * Immutable bus event naming the order to show by its id.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event asking to show an order.
 */
public final class BusWishShowOrder
{
	public final long orderId;

	public BusWishShowOrder(long orderId)
	{
		this.orderId = orderId;
	}
}
