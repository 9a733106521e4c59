package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for an error after which the app cannot go on.
 */
public final class BusErrorFatal
{
}
