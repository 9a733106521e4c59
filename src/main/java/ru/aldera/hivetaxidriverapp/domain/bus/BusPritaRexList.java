/*
 * Immutable bus event holding the driver plan list reference as passed to the constructor, read
 * through the public result field.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverPlanInfo;

/**
 * Event carrying the list of driver plans.
 */
public final class BusPritaRexList
{
	public final List<WS_DriverPlanInfo> result;

	public BusPritaRexList(List<WS_DriverPlanInfo> result)
	{
		this.result = result;
	}
}
