package app.wiring;

/**
 * Marks a component of the graph that is handed, untyped, to a child builder (ParamBuilder,
 * GraphProvider), which casts it back to the component it expects.
 */
public interface ChildComponent {
}
