/*
 * Bus event whose public final fields hold a location both as an Android Location, which is
 * deprecated, and as a GeoPoint.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.location.Location;

import model.GeoPoint;

public final class BusLocationNewGood
{
	@Deprecated
	public final Location location;
	public final GeoPoint locationPoint;

	public BusLocationNewGood(Location location, GeoPoint locationPoint)
	{
		this.location = location;
		this.locationPoint = locationPoint;
	}
}
