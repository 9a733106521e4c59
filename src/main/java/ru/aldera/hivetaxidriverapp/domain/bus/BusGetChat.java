/*
 * Immutable bus event holding one final string, which is set in the constructor and read directly.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the connection path of an order chat.
 */
public final class BusGetChat
{
	public final String connectionPath;

	public BusGetChat(String connectionPath)
	{
		this.connectionPath = connectionPath;
	}
}
