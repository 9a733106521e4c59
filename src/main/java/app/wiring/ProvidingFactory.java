/*
 * Holds one mutable presenter provider that getPresenter, getInteractorProvider and
 * setInteractorProvider all read or write. kind is only stored. Because provider starts null, a
 * getPresenter call before a builder or the setter assigns it throws NullPointerException.
 */
package app.wiring;

import app.calls.ContainerComponent;
import app.common.PresenterProvider;
import app.inputfield.EditScreen;
import app.late.ViewOwner;
import app.presenter.BasePresenter;
import dagger.internal.Provider;

/**
 * The component of a screen whose only binding is its presenter: the builder that makes it
 * (ListHolder, PipelineBuilder, ActionBuilder) sets provider right after construction, and
 * getPresenter reads it, so it must not be asked for its presenter before then. kind is the
 * number the builder gives it.
 */
public final class ProvidingFactory implements PresenterProvider, ViewOwner, EditScreen, ContainerComponent {
    public final int kind;

    public Provider provider;

    public ProvidingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public BasePresenter getPresenter() {
        // Casts whatever the provider yields, so the assigned provider must produce a
        // BasePresenter.
        return (BasePresenter) provider.get();
    }

    /** The provider under the name Home's view wires it (interactorProvider). */
    public Provider getInteractorProvider() {
        return provider;
    }

    public void setInteractorProvider(Provider provider) {
        this.provider = provider;
    }
}
