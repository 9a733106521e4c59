/*
 * Immutable bus event holding only the refusal message; unlike the inspection-required event, it
 * carries no car id.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a shift refused while the car inspection is in progress.
 */
public final class BusInspectionInProgress
{
	public final String message;

	public BusInspectionInProgress(String message)
	{
		this.message = message;
	}
}
