/*
 * Declares one suspending decode call whose Object result is either the decoded value or the
 * coroutine suspension marker.
 */
package app.media;

import kotlin.coroutines.Continuation;

public interface Decoder {
    Object decode(Continuation continuation);
}
