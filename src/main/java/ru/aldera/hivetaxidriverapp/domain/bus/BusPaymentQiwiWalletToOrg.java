package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a QIWI wallet transfer to the organization being done.
 */
public final class BusPaymentQiwiWalletToOrg
{
}
