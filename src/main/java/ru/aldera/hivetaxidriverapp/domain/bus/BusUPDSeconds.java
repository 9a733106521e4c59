package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event posted every second while the taximeter runs.
 */
public final class BusUPDSeconds
{
}
