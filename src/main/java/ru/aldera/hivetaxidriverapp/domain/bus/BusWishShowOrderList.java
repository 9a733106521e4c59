/*
 * Immutable bus event naming the list to show by one int orderType code.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event asking to show an order list (3: completed orders).
 */
public final class BusWishShowOrderList
{
	public final int orderType;

	public BusWishShowOrderList(int orderType)
	{
		this.orderType = orderType;
	}
}
