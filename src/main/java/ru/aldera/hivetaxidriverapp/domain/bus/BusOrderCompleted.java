/*
 * Immutable bus event carrying just the id of the order it concerns, set once and read through
 * getOrderId.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusOrderCompleted
{
	public static final int $stable = 0;
	private final long orderId;

	public BusOrderCompleted(long orderId)
	{
		this.orderId = orderId;
	}

	public final long getOrderId()
	{
		return orderId;
	}
}
