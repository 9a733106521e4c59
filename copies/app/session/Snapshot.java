/*
 * Closeable snapshot that exposes its metadata and a buffered input source.
 */
package app.session;

import java.io.Closeable;

import io.BufferedInput;

import meta.Preconditions;

public abstract class Snapshot implements Closeable {
    public abstract Preconditions metadata();

    public abstract BufferedInput source();
}
