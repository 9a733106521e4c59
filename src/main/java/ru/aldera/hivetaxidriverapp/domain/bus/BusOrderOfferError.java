/*
 * Immutable bus event with an integer code and an optional message. The message may be null, so
 * subscribers must check it before using it.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BusOrderOfferError
{
	public static final int $stable = 0;
	private final int code;
	@Nullable
	private final String message;

	public BusOrderOfferError(int code, @Nullable String message)
	{
		this.code = code;
		this.message = message;
	}

	public final int getCode()
	{
		return code;
	}

	@Nullable
	public final String getMessage()
	{
		return message;
	}
}
