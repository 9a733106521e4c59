package app.quanetro;

public interface QuanetroBuilder {
    QuanetroComponent build();

    /**
     * Returns a QuanetroBuilder, so the call can be chained before build.
     */
    QuanetroBuilder setPollingInterval(long interval);
}
