/*
 * Immutable bus event, posted with the requested discharging state once the server accepts the
 * switch.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event telling whether the order is now discharging.
 */
public final class BusOrdersDischarging
{
	public final boolean isDischarging;

	public BusOrdersDischarging(boolean isDischarging)
	{
		this.isDischarging = isDischarging;
	}
}
