package ru.aldera.hivetaxidriverapp.data.network.rest.track;

/**
 * The track collector's reply to an upload; the app reads nothing from it.
 */
public final class RespTrack {
}
