/*
 * Immutable bus event; errorCode is a boxed Integer so it can be null, which lets one type carry
 * either a result or an error code.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferBegin;

/**
 * Event for the reply to a transfer start: the result, or the error code.
 */
public final class BusPaymentTransferBegin
{
	public final WSPaymentTransferBegin.Result result;
	public final Integer errorCode;

	public BusPaymentTransferBegin(WSPaymentTransferBegin.Result result, Integer errorCode)
	{
		this.result = result;
		this.errorCode = errorCode;
	}
}
