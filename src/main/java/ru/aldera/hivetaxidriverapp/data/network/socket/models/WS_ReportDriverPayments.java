package ru.aldera.hivetaxidriverapp.data.network.socket.models;

/**
 * One entry of the driver payments report; it is passed on to the bus as the server sent it.
 */
public final class WS_ReportDriverPayments {
}
