package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the payment type of an assigned order being changed.
 */
public final class BusPaymentTypeChanged
{
}
