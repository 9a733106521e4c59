/*
 * Immutable bus event; subscribers read the final accuracy field directly.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the accuracy reported by a sensor.
 */
public final class BusAccuracySensor
{
	public final int accuracy;

	public BusAccuracySensor(int accuracy)
	{
		this.accuracy = accuracy;
	}
}
