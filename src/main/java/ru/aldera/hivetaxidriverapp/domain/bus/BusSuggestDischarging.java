/*
 * Immutable bus event holding only the id of the order it refers to, read through getOrderId.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusSuggestDischarging
{
	public static final int $stable = 0;
	private final long orderId;

	public BusSuggestDischarging(long orderId)
	{
		this.orderId = orderId;
	}

	public final long getOrderId()
	{
		return orderId;
	}
}
