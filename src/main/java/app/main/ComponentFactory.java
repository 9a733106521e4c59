/*
 * Factory contract whose single method, build, produces a Component.
 */
package app.main;

public interface ComponentFactory {
    Component build();
}
