/*
 * Wraps a raw deflate or inflate stream around an in-memory Buffer and a sink or source that
 * closes with it. Mode 1 builds an Inflater and an InflaterSource that reads from the buffer. Any
 * other mode builds a Deflater and a DeflaterSink built over the buffer. close picks its cast by
 * mode, so it matches the built output only for mode 0 (deflate) and mode 1 (inflate).
 */
package app.zlib;

import java.io.Closeable;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import app.bytes.Buffer;
import app.bytes.InflaterSource;
import app.bytes.Sources;
import app.compress.DeflaterSink;

public final class ZlibStream implements Closeable {
    public final int mode;
    public final boolean nowrap;
    public final Buffer input;
    public final Object stream;
    public final Closeable output;

    @Override
    public final void close() {
        switch (this.mode) {
            case 0:
                ((DeflaterSink) this.output).close();
                return;
            default:
                ((InflaterSource) this.output).close();
                return;
        }
    }

    // mode 1 inflates, any other mode deflates
    public ZlibStream(boolean nowrap, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.nowrap = nowrap;
                Buffer buffer = this.input = new Buffer();
                // The Inflater is created with nowrap true, so it expects raw deflate data with no
                // zlib header or trailer, whatever the nowrap argument says.
                Inflater inflater = new Inflater(true);
                this.stream = inflater;
                this.output = new InflaterSource(Sources.buffer(buffer), inflater);
                return;
            }
            default: {
                this.nowrap = nowrap;
                Buffer buffer = this.input = new Buffer();
                // The Deflater uses level -1, the library's default compression, and nowrap true,
                // so it writes raw deflate with no zlib wrapper.
                Deflater deflater = new Deflater(-1, true);
                this.stream = deflater;
                this.output = new DeflaterSink(buffer, deflater);
                return;
            }
        }
    }
}
