/*
 * A single getter returns the builder through which the taximeter screen is built.
 */
package app.quanetro;

/**
 * A parent component that opens the taximeter (Quanetro) screen.
 */
public interface QuanetroBuilderProvider {
    QuanetroBuilder quanetroBuilder();
}
