/*
 * A bare holder with public fields; neither value is checked here.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.connection;

/**
 * One host of the central server's list: its address and priority (higher first).
 */
public final class Url {
    public String url;
    public int prio;
}
