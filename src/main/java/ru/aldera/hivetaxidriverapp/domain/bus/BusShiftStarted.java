package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a shift being started.
 */
public final class BusShiftStarted
{
}
