/*
 * Builds two lookup tables, indexed by character codes 0–92, for escaping text as JSON: escapes
 * holds each replacement string, and escapeFlags holds a nonzero marker for each character that
 * needs one.
 */
package quanetro.cache;

public abstract class JsonEscapes {

    public static final String[] escapes;

    public static final byte[] escapeFlags;

    static {
        String[] strings = new String[93];
        for (int c = 0; c < 32; c++) {
            strings[c] = "\\u" + toHexDigit(c >> 12) + toHexDigit(c >> 8) + toHexDigit(c >> 4) + toHexDigit(c);
        }
        strings[34] = "\\\"";
        strings[92] = "\\\\";
        strings[9] = "\\t";
        strings[8] = "\\b";
        strings[10] = "\\n";
        strings[13] = "\\r";
        strings[12] = "\\f";
        escapes = strings;

        byte[] flags = new byte[93];
        for (int c = 0; c < 32; c++) {
            flags[c] = 1;
        }
        flags[34] = 34;
        flags[92] = 92;
        flags[9] = 116;
        flags[8] = 98;
        flags[10] = 110;
        flags[13] = 114;
        flags[12] = 102;
        escapeFlags = flags;
    }

    public static final char toHexDigit(int i) {
        i &= 0x0F;
        // Only the low four bits count. Values 10–15 are offset from 'W' to give lowercase
        // letters, so 10 becomes 'a'.
        return (char) (i < 10 ? i + '0' : i + 'W');
    }

}
