/*
 * Immutable bus event carrying one success flag, fixed at construction and read through isSuccess.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusReturnTripReset
{
	public static final int $stable = 0;
	private final boolean isSuccess;

	public BusReturnTripReset(boolean isSuccess)
	{
		this.isSuccess = isSuccess;
	}

	public final boolean isSuccess()
	{
		return isSuccess;
	}
}
