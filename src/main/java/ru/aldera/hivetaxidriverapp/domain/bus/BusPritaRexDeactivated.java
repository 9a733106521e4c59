/*
 * Immutable bus event; the no-argument constructor delegates with null, so new
 * BusPritaRexDeactivated() and new BusPritaRexDeactivated(null) give the same event.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a driver plan being deactivated; activationId is null when the server reported it.
 */
public final class BusPritaRexDeactivated
{
	public final String activationId;

	public BusPritaRexDeactivated()
	{
		this(null);
	}

	public BusPritaRexDeactivated(String activationId)
	{
		this.activationId = activationId;
	}
}
