package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a late arrival being reported.
 */
public final class BusOrderLateArrival
{
}
