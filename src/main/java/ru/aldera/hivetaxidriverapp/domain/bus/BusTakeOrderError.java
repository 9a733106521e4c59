/*
 * Immutable bus event carrying the refusal message as one final string.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the message of an order that could not be taken.
 */
public final class BusTakeOrderError
{
	public final String message;

	public BusTakeOrderError(String message)
	{
		this.message = message;
	}
}
