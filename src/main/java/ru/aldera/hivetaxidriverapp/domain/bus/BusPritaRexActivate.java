/*
 * Immutable bus event holding the reply as a plain string, read directly.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the reply to a driver plan activation.
 */
public final class BusPritaRexActivate
{
	public final String result;

	public BusPritaRexActivate(String result)
	{
		this.result = result;
	}
}
