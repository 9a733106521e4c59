package app.view.bindings;

/**
 * Gives access to the ComponentBuilder used to assemble a ScreenComponent.
 */
public interface BuilderProvider {
    ComponentBuilder getBuilder();

    // The getter under the name the taximeter screen uses.
    default ComponentBuilder validateAddressBuilder() {
        return getBuilder();
    }
}
