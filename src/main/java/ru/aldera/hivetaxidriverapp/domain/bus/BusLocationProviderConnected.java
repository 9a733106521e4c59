/*
 * Immutable bus event; subscribers must check location for null before using it, since the last
 * location may be null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.location.Location;

/**
 * Event for the location provider being connected, with its last location (may be null).
 */
public final class BusLocationProviderConnected
{
	public final Location location;

	public BusLocationProviderConnected(Location location)
	{
		this.location = location;
	}
}
