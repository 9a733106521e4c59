package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for news to be fetched again.
 */
public final class BusUpdateNews
{
}
