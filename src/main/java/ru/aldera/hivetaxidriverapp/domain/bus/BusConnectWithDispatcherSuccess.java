package ru.aldera.hivetaxidriverapp.domain.bus;

/**
 * Event for a call to the dispatcher being connected.
 */
public final class BusConnectWithDispatcherSuccess
{
}
