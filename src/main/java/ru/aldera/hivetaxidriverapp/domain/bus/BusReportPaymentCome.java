/*
 * Immutable bus event pairing the payments list with an int request id, so a subscriber can match
 * the report to its own request and skip the others.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ReportDriverPayments;

/**
 * Event carrying the driver payments report; requestId is the id of the request that asked.
 */
public final class BusReportPaymentCome
{
	public final List<WS_ReportDriverPayments> result;
	public final int requestId;

	public BusReportPaymentCome(List<WS_ReportDriverPayments> result, int requestId)
	{
		this.result = result;
		this.requestId = requestId;
	}
}
