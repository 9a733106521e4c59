/*
 * Contract for objects that supply the ComponentFactory used to build a Component.
 */
package app.main;

public interface ComponentOwner {
    ComponentFactory getComponent();
}
