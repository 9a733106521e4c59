/*
 * Bus event with no payload; subscribers react to its type alone.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BusOrderOfferDecline
{
	public static final int $stable = 0;
}
