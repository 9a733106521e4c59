/*
 * Immutable bus event holding the notification text as one final string.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event carrying the text of a push notification.
 */
public final class BusPushNotification
{
	public final String text;

	public BusPushNotification(String text)
	{
		this.text = text;
	}
}
