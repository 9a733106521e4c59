/*
 * Immutable bus event carrying whether return trips are enabled, set in the constructor and read
 * through getReturnTripEnabled.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusReturnTripUpdated
{
	public static final int $stable = 0;
	private final boolean returnTripEnabled;

	public BusReturnTripUpdated(boolean returnTripEnabled)
	{
		this.returnTripEnabled = returnTripEnabled;
	}

	public final boolean getReturnTripEnabled()
	{
		return returnTripEnabled;
	}
}
