package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the server ending the session.
 */
public final class BusOnLogOut
{
}
