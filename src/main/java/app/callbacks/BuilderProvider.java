/*
 * Implementers supply builder(); orderFinishBuilder is a second name that forwards to it.
 */
package app.callbacks;

/**
 * A parent component that opens the order finish screen: it hands out the builder of the screen's
 * component.
 */
public interface BuilderProvider {
    RequestBuilder builder();

    default RequestBuilder orderFinishBuilder() {
        return builder();
    }
}
