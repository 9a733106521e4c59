/*
 * Creates a Decoder for a given data object under the given decode options.
 */
package app.media;

import request.DecodeOptions;

public interface DecoderFactory {
    Decoder createDecoder(Object data, DecodeOptions options);
}
