/*
 * Hands out a presenter from a provider assigned after construction, casting it to the type that
 * kind selects, while implementing the container, dialog-screen and presenter component
 * interfaces.
 */
package app.wiring;

import app.debug.DebugRouterHost;
import app.calls.CallsPresenter;
import app.calls.ContainerComponent;
import app.component.PresenterComponent;
import app.dialog.DialogComponent;
import app.dialog.DialogScreen;
import app.presenter.BasePresenter;
import dagger.internal.Provider;

public final class IndexedProvider implements
            ContainerComponent,
            DialogScreen,
            PresenterComponent
{
    /**
     * Not set by the constructor; it must be assigned before getPresenter, which otherwise throws
     * NullPointerException.
     */
    public Provider producer;

    // selects which presenter type the producer yields
    public final int kind;

    /**
     * kind is fixed here and never changes.
     */
    public IndexedProvider(int index2) {
        kind = index2;
    }

    @Override
    public final BasePresenter getPresenter() {
        // Each case only casts producer.get() and returns it: kinds 0 and 4 cast to BasePresenter,
        // 1 to 3 to CallsPresenter, 5 and 6 to DebugRouterHost, and 7 upward, including any value
        // above 28 or below 0, to DialogComponent. A result not of the selected type throws
        // ClassCastException.
        switch (kind) {
    case 0: return (BasePresenter) producer.get();
    case 1: return (CallsPresenter) producer.get();
    case 2: return (CallsPresenter) producer.get();
    case 3: return (CallsPresenter) producer.get();
    case 4: return (BasePresenter) producer.get();
    case 5: return (DebugRouterHost) producer.get();
    case 6: return (DebugRouterHost) producer.get();
    case 7: return (DialogComponent) producer.get();
    case 8: return (DialogComponent) producer.get();
    case 9: return (DialogComponent) producer.get();
    case 10: return (DialogComponent) producer.get();
    case 11: return (DialogComponent) producer.get();
    case 12: return (DialogComponent) producer.get();
    case 13: return (DialogComponent) producer.get();
    case 14: return (DialogComponent) producer.get();
    case 15: return (DialogComponent) producer.get();
    case 16: return (DialogComponent) producer.get();
    case 17: return (DialogComponent) producer.get();
    case 18: return (DialogComponent) producer.get();
    case 19: return (DialogComponent) producer.get();
    case 20: return (DialogComponent) producer.get();
    case 21: return (DialogComponent) producer.get();
    case 22: return (DialogComponent) producer.get();
    case 23: return (DialogComponent) producer.get();
    case 24: return (DialogComponent) producer.get();
    case 25: return (DialogComponent) producer.get();
    case 26: return (DialogComponent) producer.get();
    case 27: return (DialogComponent) producer.get();
    case 28: return (DialogComponent) producer.get();
    default: return (DialogComponent) producer.get();
}
    }

}
