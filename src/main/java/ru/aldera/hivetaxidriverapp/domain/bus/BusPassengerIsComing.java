/*
 * Immutable bus event that identifies the order only by its numeric id.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the passenger of an order coming out.
 */
public final class BusPassengerIsComing
{
	public final long orderId;

	public BusPassengerIsComing(long orderId)
	{
		this.orderId = orderId;
	}
}
