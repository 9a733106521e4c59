/*
 * Immutable bus event holding the articles list reference as given, read through the public result
 * field.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Article;

/**
 * Event carrying the car fleet news articles.
 */
public final class BusWSCarFleetNews
{
	public final List<WS_Article> result;

	public BusWSCarFleetNews(List<WS_Article> result)
	{
		this.result = result;
	}
}
