/*
 * Holds only the host list; picking among the hosts, and in what order, is left to the caller.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.connection;

import java.util.List;

/**
 * The central server's answer to a connection request: the hosts the app may use.
 */
public final class CentralConnectionsResult {
    public List<Url> urls;
}
