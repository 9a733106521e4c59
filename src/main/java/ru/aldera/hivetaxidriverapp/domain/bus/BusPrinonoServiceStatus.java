package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Event carrying whether the prinono service is currently enabled.
 */
@StabilityInferred(parameters = 1)
public final class BusPrinonoServiceStatus
{
	public static final int $stable = 0;
	private final boolean enabled;

	public BusPrinonoServiceStatus(boolean enabled)
	{
		this.enabled = enabled;
	}

	public final boolean getEnabled()
	{
		return enabled;
	}
}
