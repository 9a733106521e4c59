/*
 * Immutable bus event carrying only the offered order's numeric id.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for an order offered to the driver.
 */
public final class BusOrderOffer
{
	public final long orderId;

	public BusOrderOffer(long orderId)
	{
		this.orderId = orderId;
	}
}
