/*
 * Bus event that hands a Receipt to subscribers through a public final field.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import app.model4.Receipt;

public final class BusOrderReestimate
{
	public final Receipt receipt;

	public BusOrderReestimate(Receipt receipt)
	{
		this.receipt = receipt;
	}
}
