package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for an order submitted by the driver.
 */
public final class BusOrdersSubmit
{
}
