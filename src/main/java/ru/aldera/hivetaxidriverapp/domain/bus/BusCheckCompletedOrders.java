/*
 * Bus event with no payload; its type alone is the signal to subscribers.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusCheckCompletedOrders
{
	public static final int $stable = 0;
}
