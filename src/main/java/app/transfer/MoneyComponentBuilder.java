/*
 * Factory contract whose single method produces a SingleProvider.
 */
package app.transfer;

import app.wiring.SingleProvider;

public interface MoneyComponentBuilder
{
	SingleProvider build();
}
