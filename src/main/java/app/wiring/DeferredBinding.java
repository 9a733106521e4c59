/*
 * Carries only the kind given at construction; two instances with the same kind are still separate
 * objects.
 */
package app.wiring;

/**
 * What a history component hands out as its interactor binding (HistoryComponent.getInteractor):
 * a new one per call, told apart only by the kind the component gives it (RenderHolder 0,
 * BindingHolder 1).
 */
public final class DeferredBinding {
    public final int kind;

    public DeferredBinding(int kind) {
        this.kind = kind;
    }
}
