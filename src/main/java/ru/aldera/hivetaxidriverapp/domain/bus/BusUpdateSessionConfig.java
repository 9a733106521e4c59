/*
 * Immutable bus event carrying one flag, isNewParameters, which is set at construction and read by
 * subscribers.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusUpdateSessionConfig
{
	public static final int $stable = 0;
	private final boolean isNewParameters;

	public BusUpdateSessionConfig(boolean isNewParameters)
	{
		this.isNewParameters = isNewParameters;
	}

	public final boolean isNewParameters()
	{
		return isNewParameters;
	}
}
