/*
 * Bus event with one public final flag, isEndFromDriver.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusShiftEnded
{
	public final boolean isEndFromDriver;

	public BusShiftEnded(boolean isEndFromDriver)
	{
		this.isEndFromDriver = isEndFromDriver;
	}
}
