/*
 * Declares the minimal source: read into a Buffer for a given byteCount, and report a Timeout.
 */
package app.io;

import java.io.Closeable;

public interface Source2 extends Closeable {
    long read(Buffer buffer, long byteCount);

    Timeout timeout();
}
