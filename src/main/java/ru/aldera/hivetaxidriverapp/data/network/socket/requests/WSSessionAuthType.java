package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

/**
 * Marks the requests that WSConnector sends before the session is ready (the auth requests).
 */
public interface WSSessionAuthType {
}
