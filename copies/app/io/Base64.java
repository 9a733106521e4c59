/*
 * Builds the standard Base64 alphabet once, at class load, as the UTF-8 bytes of its 64
 * characters, so index 0 holds 'A' and index 63 holds '/'.
 */
package app.io;

import app.util2.DriverServiceModule;

public abstract class Base64 {

    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        STANDARD_ALPHABET = DriverServiceModule.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // The URL-safe alphabet is encoded here but not kept.
        DriverServiceModule.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
