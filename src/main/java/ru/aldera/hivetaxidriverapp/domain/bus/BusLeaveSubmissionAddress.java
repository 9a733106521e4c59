/*
 * Immutable bus event that carries only the id of the order it concerns, which subscribers read
 * through getOrderId.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusLeaveSubmissionAddress
{
	public static final int $stable = 0;
	private final long orderId;

	public BusLeaveSubmissionAddress(long orderId)
	{
		this.orderId = orderId;
	}

	public final long getOrderId()
	{
		return orderId;
	}
}
