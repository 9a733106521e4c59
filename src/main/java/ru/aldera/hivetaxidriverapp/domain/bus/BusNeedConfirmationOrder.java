/*
 * Immutable bus event holding only the id of the order it refers to, fixed at construction and
 * read through getOrderId.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusNeedConfirmationOrder
{
	public static final int $stable = 0;
	private final long orderId;

	public BusNeedConfirmationOrder(long orderId)
	{
		this.orderId = orderId;
	}

	public final long getOrderId()
	{
		return orderId;
	}
}
