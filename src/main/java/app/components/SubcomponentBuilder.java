/*
 * Mutable holder of the avatar preview component's inputs; only kind is fixed at construction.
 */
package app.components;

import app.driver.HomeInteractor;

/**
 * Builder of the avatar preview's component: the photo's path and the listener that uploads it
 * (the Home interactor) are set before the component is made.
 */
public final class SubcomponentBuilder {
    public final int kind;
    /**
     * Null until set; nothing here checks that both fields are filled before use.
     */
    public String photoPath;
    public HomeInteractor listener;

    public SubcomponentBuilder(int kind) {
        this.kind = kind;
    }
}
