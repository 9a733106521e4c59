/*
 * Exposes one shared ByteString constant, decoded from a hex literal when the class initializes.
 */
package app.zlib;

import app.bytes.ByteString;
import app.encoding.Hex;

public abstract class StreamKeys {
    public static final ByteString defaultKey;

    static {
        ByteString empty = ByteString.EMPTY;
        defaultKey = Hex.decodeHex("000000ffff");
    }
}
