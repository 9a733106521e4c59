/*
 * Holds an int paired with a ByteString key; both are fixed at construction.
 */
package app.zlib;

import app.bytes.ByteString;

public final class KeyedInt {
    public final int value;
    public final ByteString key;

    public KeyedInt(int value, ByteString key) {
        this.value = value;
        this.key = key;
    }
}
