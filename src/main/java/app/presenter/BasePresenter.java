/*
 * Gives presenters a router slot, read and written through several aliases that all share the one
 * router field. Every scope alias returns the same MainScope, which is built on first use.
 * onDetach ends the presenter through onDestroy, which cancels the scope and drops it; a later
 * scope() call then builds a new one.
 */
package app.presenter;

import app.common.ComponentOwner;
import app.common.RibInteractor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Base of every screen presenter (interactor, view model): holds the router it was attached to and
 * a main-thread coroutine scope that lives until onDestroy.
 */
public abstract class BasePresenter implements RibInteractor {
    public ComponentOwner router;
    // Created on first use, so a presenter that launches nothing never builds a scope.
    private CoroutineScope scope;

    public ComponentOwner getRouter() {
        return router;
    }

    public void setRouter(ComponentOwner router) {
        this.router = router;
    }

    /**
     * The router, typed as the caller expects it.
     */
    @SuppressWarnings("unchecked")
    public <T> T router() {
        // Unchecked cast: a wrong T fails only where the caller uses the result, with a
        // ClassCastException.
        return (T) router;
    }

    /**
     * The router; throws when none has been attached yet.
     */
    public ComponentOwner requireRouter() {
        if (router == null) throw new IllegalStateException("Router is not attached");
        return router;
    }

    public ComponentOwner openRouter() {
        return router;
    }

    public ComponentOwner getAttachedRouter() {
        return router;
    }

    public void setAttachedRouter(ComponentOwner router) {
        this.router = router;
    }

    public CoroutineScope scope() {
        if (scope == null) scope = CoroutineScopeKt.MainScope();
        return scope;
    }

    public CoroutineScope getScope() {
        return scope();
    }

    public CoroutineScope presenterScope() {
        return scope();
    }

    public CoroutineScope getPresenterScope() {
        return scope();
    }

    public void onAttach() {
    }

    /**
     * Called when the router is released; ends the presenter.
     */
    public void onDetach() {
        onDestroy();
    }

    /**
     * Cancels every coroutine the presenter launched.
     */
    public void onDestroy() {
        // A subclass that overrides onDestroy must call super, or its coroutines outlive the
        // presenter.
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
            // Clearing the field lets scope() build a new scope, so a presenter reused after
            // onDestroy launches into a live scope, not a cancelled one.
            scope = null;
        }
    }
}
