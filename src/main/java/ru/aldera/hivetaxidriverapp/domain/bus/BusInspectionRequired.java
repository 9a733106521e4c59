/*
 * Immutable bus event pairing the id of the car that needs inspection with the refusal message.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a shift refused because the car needs an inspection.
 */
public final class BusInspectionRequired
{
	public final long carId;
	public final String message;

	public BusInspectionRequired(long carId, String message)
	{
		this.carId = carId;
		this.message = message;
	}
}
