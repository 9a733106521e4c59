/*
 * Immutable bus event wrapping the Payments type nested in WSPaymentGetCredentials, passed on as
 * received and read directly.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentGetCredentials;

/**
 * Event carrying the payment credentials.
 */
public final class BusPaymentCredentialsCome
{
	public final WSPaymentGetCredentials.Payments payments;

	public BusPaymentCredentialsCome(WSPaymentGetCredentials.Payments payments)
	{
		this.payments = payments;
	}
}
