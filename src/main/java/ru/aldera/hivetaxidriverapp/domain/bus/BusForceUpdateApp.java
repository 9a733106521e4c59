package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the server asking for a newer app version.
 */
public final class BusForceUpdateApp
{
}
