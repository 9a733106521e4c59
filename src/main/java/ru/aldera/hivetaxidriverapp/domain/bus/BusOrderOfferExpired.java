/*
 * Immutable bus event; the expired offer is named by a string id.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for an order offer that expired.
 */
public final class BusOrderOfferExpired
{
	public final String offerId;

	public BusOrderOfferExpired(String offerId)
	{
		this.offerId = offerId;
	}
}
