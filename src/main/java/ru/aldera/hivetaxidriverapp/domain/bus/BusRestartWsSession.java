package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the server asking to start the socket session anew.
 */
public final class BusRestartWsSession
{
}
