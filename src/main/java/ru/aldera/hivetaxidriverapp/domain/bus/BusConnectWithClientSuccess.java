package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a call to the client being connected.
 */
public final class BusConnectWithClientSuccess
{
}
