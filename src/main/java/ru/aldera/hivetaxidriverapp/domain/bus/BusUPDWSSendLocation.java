package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a location being sent to the server.
 */
public final class BusUPDWSSendLocation
{
}
