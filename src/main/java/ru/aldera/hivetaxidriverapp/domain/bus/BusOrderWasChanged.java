package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the route, options, cost or comment of an assigned order being changed.
 */
public final class BusOrderWasChanged
{
}
