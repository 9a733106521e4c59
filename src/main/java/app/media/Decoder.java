package app.media;

import continuation.Continuation2;

/**
 * Runs one decode; the continuation lets it suspend.
 */
public interface Decoder {
    Object decode(Continuation2 continuation);
}
