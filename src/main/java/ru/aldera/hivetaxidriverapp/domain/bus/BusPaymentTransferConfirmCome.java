package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a transfer being confirmed.
 */
public final class BusPaymentTransferConfirmCome
{
}
