/*
 * Immutable bus event with the client's coordinates for one order, read through getters.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the client position of an order; the timestamp is the server string.
 */
public final class BusOrderClientPosition
{
	private final long orderId;
	private final double longitude;
	private final double latitude;
	private final String timestamp;

	/**
	 * Longitude comes before latitude in this constructor, so callers must pass them in that order
	 * or the point is swapped.
	 */
	public BusOrderClientPosition(long orderId, double longitude, double latitude, String timestamp)
	{
		this.orderId = orderId;
		this.longitude = longitude;
		this.latitude = latitude;
		this.timestamp = timestamp;
	}

	public final long getOrderId()
	{
		return orderId;
	}

	public final double getLongitude()
	{
		return longitude;
	}

	public final double getLatitude()
	{
		return latitude;
	}

	public final String getTimestamp()
	{
		return timestamp;
	}
}
