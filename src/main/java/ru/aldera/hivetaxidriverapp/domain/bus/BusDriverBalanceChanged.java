/*
 * Immutable bus event exposing the balance as a BigDecimal through getDriverBalance(), which keeps
 * exact decimal amounts rather than floating-point values.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.math.BigDecimal;

/**
 * Event carrying the driver balance.
 */
public final class BusDriverBalanceChanged
{
	private final BigDecimal driverBalance;

	public BusDriverBalanceChanged(BigDecimal driverBalance)
	{
		this.driverBalance = driverBalance;
	}

	public final BigDecimal getDriverBalance()
	{
		return driverBalance;
	}
}
