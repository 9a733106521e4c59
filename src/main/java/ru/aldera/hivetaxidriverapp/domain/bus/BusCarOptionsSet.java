/*
 * Immutable bus event; subscribers branch on the final isSuccess flag, which is set once in the
 * constructor.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event telling whether the server accepted a car option change.
 */
public final class BusCarOptionsSet
{
	public final boolean isSuccess;

	public BusCarOptionsSet(boolean isSuccess)
	{
		this.isSuccess = isSuccess;
	}
}
