package ru.aldera.hivetaxidriverapp.data.network.rest.version;

/**
 * The server's answer to the current-version request; no caller reads a field of it.
 */
public final class VersionResult {
}
