/*
 * Immutable bus event wrapping an android.location.Location; the object is passed by reference,
 * not copied.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.location.Location;

/**
 * Event carrying every new location, before it is checked.
 */
public final class BusLocationNew
{
	public final Location location;

	public BusLocationNew(Location location)
	{
		this.location = location;
	}
}
