/*
 * Holds a picker builder's app graph and the kind its parent assigned. The four list and callback
 * fields stay mutable so the router factory can stage values before building. Every constructor
 * sets only the two final fields and drops its other parameters, so a holder works the same
 * whichever parent chain made it.
 */
package app.wiring;

import app.chooseaddress.ChooseAddressErrorCallback;
import app.chooseaddress.ChooseAddressSuccessCallback;
import java.util.List;

/**
 * The address picker's builder: a parent component (ChooseAddressBuilder.createHolder) hands it
 * out, ChooseAddressRouterFactory.buildRouter stages the picker's arguments on it and builds the
 * picker from them and from the app graph (component), whose bus, location, settings and API
 * providers every picker shares. kind is the number the parent gives it. The constructor without
 * arguments makes it as a module, which holds nothing.
 */
public final class ArgHolder {
    public final int kind;

    /** The app graph, under the name the picker's builder reads it by. */
    public final AppComponent component;

    /** The addresses offered; may be null. */
    public List items;

    /**
     * Boxed, so it stays null until a caller stages a value.
     */
    public Boolean flag;

    /** The callback that gets the chosen address. */
    public ChooseAddressSuccessCallback state;

    /** The optional error callback. */
    public ChooseAddressErrorCallback handler;

    public ArgHolder() {
        // The module form has kind -1 and a null component, so anything that reads component from
        // it gets null.
        this.kind = -1;
        this.component = null;
    }

    /** The other components of the parent's chain are taken and not kept. */
    public ArgHolder(AppComponent component, Object config, Object scope, Object parent, int kind) {
        this.kind = kind;
        this.component = component;
    }

    /** Under a chain of three components below the app graph (the return trip's ChatComponent). */
    public ArgHolder(AppComponent component, Object session, Object main, Object screen, Object parent,
            int kind) {
        this.kind = kind;
        this.component = component;
    }

    /**
     * This is the longest parent chain, but like the shorter forms it keeps only component and
     * kind.
     */
    public ArgHolder(AppComponent component, Object session, Object main, Object screen, Object sink,
            Object holder, Object parent, int kind) {
        this.kind = kind;
        this.component = component;
    }
}
