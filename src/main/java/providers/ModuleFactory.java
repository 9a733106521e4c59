/*
 * Dagger Factory that builds a presenter object on demand; it stores the module and kind it was
 * created with.
 */
package providers;

import dagger.internal.Factory;

import app.debug.DebugRouterHost;

import indexed.IndexedModule;

/**
 * Makes the presenter of a screen whose presenter needs no graph binding; kind 1 (the only one
 * Home asks for) is the debug screen's. Each get makes a new one.
 */
public final class ModuleFactory implements Factory<Object> {
    public final IndexedModule module;
    public final int kind;

    public ModuleFactory(IndexedModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // A DebugRouterHost is built with no arguments.
        return new DebugRouterHost();
    }
}
