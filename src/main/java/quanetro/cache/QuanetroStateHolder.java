/*
 * Shared BaseState subclass whose single instance is created eagerly in a static field.
 */
package quanetro.cache;

public final class QuanetroStateHolder extends BaseState {

    public static final QuanetroStateHolder instance = new QuanetroStateHolder();
}
