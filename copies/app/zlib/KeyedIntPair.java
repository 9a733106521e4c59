/*
 * Holds an int paired with a ByteString key; both are set once in the constructor.
 */
package app.zlib;

import app.bytes.ByteString;

public final class KeyedIntPair {
    public final int value;
    public final ByteString key;

    public KeyedIntPair(int value, ByteString key) {
        this.value = value;
        this.key = key;
    }
}
