/*
 * Declares a buffered writing interface that is both a Sink and a WritableByteChannel. Every write
 * method is declared to return a BufferedSink, which lets calls be chained.
 */
package app.io;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer getBuffer();

    @Override
    void flush();

    OutputStream outputStream();

    long writeAll(Source2 source);

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    /**
     * Takes the range as offset and count ahead of the array, not in the array-first order of the
     * other write overload.
     */
    BufferedSink write(int offset, int byteCount, byte[] source);

    BufferedSink writeByte(int b);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8(int beginIndex, int endIndex, String string);
}
