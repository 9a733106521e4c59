package app.view.bindings;

/**
 * Gives access to the ComponentBuilder used to assemble a ScreenComponent.
 */
public interface BuilderProvider {
    ComponentBuilder getBuilder();
}
