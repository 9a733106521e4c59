package app.ui.news;

import app.wiring.ListHolder;

/**
 * Source of the status list holder for the news screen.
 */
public interface StatusProvider
{
	ListHolder provideStatus();

	/** The name the main screen calls to open a pushed news item. */
	default ListHolder readNewsBuilder() {
		return provideStatus();
	}
}
