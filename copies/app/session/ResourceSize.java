/*
 * Immutable holder of an int size, typed as a Preconditions subclass.
 */
package app.session;

import meta.Preconditions;

public final class ResourceSize extends Preconditions {
    public final int size;

    public ResourceSize(int size) {
        this.size = size;
    }
}
