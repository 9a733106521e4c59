/*
 * Immutable bus event holding one flag, whether location is enabled, which is set once in the
 * constructor and read through isLocationEnabled.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusLocationStatus
{
	public static final int $stable = 0;
	private final boolean isLocationEnabled;

	public BusLocationStatus(boolean isLocationEnabled)
	{
		this.isLocationEnabled = isLocationEnabled;
	}

	public final boolean isLocationEnabled()
	{
		return isLocationEnabled;
	}
}
