package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for the server rejecting the stored identity.
 */
public final class BusInvalidIdentity
{
}
