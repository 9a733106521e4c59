/*
 * Holds only the final int kind that the component passes in.
 */
package indexed;

/**
 * A stateless module of a screen Home opens (the debug screen); kind is the number the component
 * gives it.
 */
public final class IndexedModule {
    public final int kind;

    public IndexedModule(int kind) {
        this.kind = kind;
    }
}
