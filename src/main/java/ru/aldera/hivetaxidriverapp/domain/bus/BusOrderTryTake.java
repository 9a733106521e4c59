package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for an order being taken by the driver.
 */
public final class BusOrderTryTake
{
}
