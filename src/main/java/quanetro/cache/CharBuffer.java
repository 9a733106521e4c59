/*
 * Growth is geometric: ensureCapacity at least doubles the array, so a run of appends copies in
 * amortized constant time per char.
 */
package quanetro.cache;

import java.util.Arrays;

/**
 * A growable char buffer: the text written so far is chars[0..size). Used by the JSON writer
 * (app.json.Json2) and by QuanetroCache.append.
 */
public final class CharBuffer {

    public char[] chars;
    public int size;

    public CharBuffer(int size) {
        this.size = size;
        this.chars = new char[128];
    }

    /**
     * Makes room for additional chars after the first oldSize ones.
     */
    public void ensureCapacity(int oldSize, int additional) {
        int required = oldSize + additional;
        if (chars.length < required) {
            // For example, with length 128, oldSize 120 and additional 20, required is 140 and the
            // new length is max(140, 256) = 256; the existing chars are kept.
            chars = Arrays.copyOf(chars, Math.max(required, chars.length * 2));
        }
    }

    /**
     * The array is not pooled, so there is nothing to give back.
     */
    public void release() {
    }

    @Override
    public String toString() {
        return new String(chars, 0, size);
    }
}
