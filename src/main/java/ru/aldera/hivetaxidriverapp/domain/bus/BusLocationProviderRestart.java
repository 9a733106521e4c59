/*
 * Immutable bus event naming the restarted provider by a byte type code, which is read directly
 * from providerType.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a location provider being restarted after a timeout.
 */
public final class BusLocationProviderRestart
{
	public final byte providerType;

	public BusLocationProviderRestart(byte providerType)
	{
		this.providerType = providerType;
	}
}
