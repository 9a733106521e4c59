/*
 * Immutable bus event; data is a raw Gson JsonElement, left unparsed so subscribers read it in
 * whatever shape it has.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import com.google.gson.JsonElement;

/**
 * Event carrying a shift start error and its data.
 */
public final class BusShiftBeginError
{
	public final String message;
	public final JsonElement data;

	public BusShiftBeginError(String message, JsonElement data)
	{
		this.message = message;
		this.data = data;
	}
}
