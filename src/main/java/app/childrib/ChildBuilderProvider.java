package app.childrib;

/**
 * Part of the taximeter component (app.quanetro.QuanetroComponent); nothing is asked of it through
 * this type.
 */
public interface ChildBuilderProvider {
}
