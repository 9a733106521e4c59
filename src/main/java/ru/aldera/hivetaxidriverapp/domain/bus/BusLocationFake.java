package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a location from a mock provider.
 */
public final class BusLocationFake
{
}
