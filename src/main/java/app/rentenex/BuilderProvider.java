/*
 * Hands out a RideOptionsBuilder, the starting point for building a QuanetroMenuComponent.
 */
package app.rentenex;

public interface BuilderProvider {
    RideOptionsBuilder newBuilder();

}
