/*
 * Declares the buffered reading interface. Besides being a Source2 and a ReadableByteChannel, it
 * offers request, require and peek, searches by indexOf, indexOfElement and rangeEquals,
 * whole-content reads, and select against a SegmentedByteString.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface Source extends Source2, ReadableByteChannel {
    InputStream inputStream();

    long readAll(BufferedSink sink);

    Buffer getBuffer();

    boolean request(long byteCount);

    long indexOf(ByteString byteString);

    PeekSource peek();

    void require(long byteCount) throws EOFException;

    byte[] readByteArray() throws EOFException;

    void skip(long byteCount) throws EOFException;

    boolean rangeEquals(long offset, ByteString byteString);

    String readString(Charset charset);

    long indexOfElement(ByteString byteString);

    ByteString readByteString();

    int select(SegmentedByteString segmentedByteString);
}
