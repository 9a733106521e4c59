/*
 * Immutable bus event holding the route parts list as given; subscribers read it through the
 * public result field.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo;

/**
 * Event carrying the parts of a route.
 */
public final class BusResultWSAddressGetRoute
{
	public final List<WS_RoutePartInfo> result;

	public BusResultWSAddressGetRoute(List<WS_RoutePartInfo> result)
	{
		this.result = result;
	}
}
