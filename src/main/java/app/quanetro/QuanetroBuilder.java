package app.quanetro;

public interface QuanetroBuilder {
    QuanetroComponent build();

    /**
     * Returns a QuanetroBuilder, so the call can be chained before build.
     */
    QuanetroBuilder setPollingInterval(long interval);

    /** The name the callers use: the long is the order id. */
    default QuanetroBuilder orderId(long orderId) {
        return setPollingInterval(orderId);
    }
}
