/*
 * Immutable bus event holding one int channel, set in the constructor and read through getChannel.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusOrderViewUnapply
{
	public static final int $stable = 0;
	private final int channel;

	public BusOrderViewUnapply(int channel)
	{
		this.channel = channel;
	}

	public final int getChannel()
	{
		return channel;
	}
}
