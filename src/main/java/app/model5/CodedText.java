/*
 * Immutable record pairing an integer code with a key string and a value string.
 */
package app.model5;

public final class CodedText {
    public final int code;
    public final String key;
    public final String value;

    public CodedText(int code, String key, String value) {
        this.code = code;
        this.key = key;
        this.value = value;
    }
}
