/*
 * Supplies a dialog screen's presenter and its dialog factory from one object whose behaviour is
 * chosen by the variant field. The only constructor shown fixes variant at 2 and keeps the kind it
 * is given, so getPresenter always takes its outer default branch and returns whatever the
 * provider field yields. createDialog builds a new factory on each call. Variant 0 gets a
 * StageFactory; the constructor's variant 2, like any other variant, gets a RequestBuilder3. The
 * provider field must be assigned from outside before the first getPresenter call.
 */
package app.wiring;

import app.dialog.DialogBuilder;
import app.dialog.DialogFactory;
import app.presenter.BasePresenter;
import dagger.internal.DoubleCheck;
import app.dialog.DialogScreen;
import dagger.internal.Provider;

/**
 * A dialog screen's component (the kind constructor, which the dialog builders call).
 */
public final class ComponentProvider implements ChildComponent, DialogBuilder, DialogScreen {
    /**
     * Picks the branch in both switch statements. Objects built by the shown constructor always
     * carry 2, so they reach getPresenter's default branch and createDialog's default branch.
     */
    public final int variant;
    public final Provider presenterProvider;

    /**
     * Set by the kind constructor's caller before getPresenter is called. The constructor leaves
     * it null, so an early call throws NullPointerException.
     */
    public Provider provider;

    /**
     * Only the kind constructor sets it; every kind reads the same provider, so kind changes
     * nothing about the result.
     */
    public final int kind;

    /**
     * Every inner case, and the inner default, runs the same provider.get() call and cast, so kind
     * 7 and kind 99 give the same object. The provider's value must be a DialogComponent, or the
     * cast throws ClassCastException. Each call asks provider again, so whether repeated calls
     * return one instance is decided by that provider.
     */
    @Override
    public final BasePresenter getPresenter() {
        switch (variant) {
            default:
                // Variant 2 is the kind constructor's: the presenter comes from provider.
                switch (kind) {
                  case 0:
                    return (app.dialog.DialogComponent) provider.get();

                  case 1:
                    return (app.dialog.DialogComponent) provider.get();

                  case 2:
                    return (app.dialog.DialogComponent) provider.get();

                  case 3:
                    return (app.dialog.DialogComponent) provider.get();

                  case 4:
                    return (app.dialog.DialogComponent) provider.get();

                  case 5:
                    return (app.dialog.DialogComponent) provider.get();

                  case 6:
                    return (app.dialog.DialogComponent) provider.get();

                  case 7:
                    return (app.dialog.DialogComponent) provider.get();

                  case 8:
                    return (app.dialog.DialogComponent) provider.get();

                  case 9:
                    return (app.dialog.DialogComponent) provider.get();

                  case 10:
                    return (app.dialog.DialogComponent) provider.get();

                  case 11:
                    return (app.dialog.DialogComponent) provider.get();

                  case 12:
                    return (app.dialog.DialogComponent) provider.get();

                  case 13:
                    return (app.dialog.DialogComponent) provider.get();

                  case 14:
                    return (app.dialog.DialogComponent) provider.get();

                  case 15:
                    return (app.dialog.DialogComponent) provider.get();

                  case 16:
                    return (app.dialog.DialogComponent) provider.get();

                  case 17:
                    return (app.dialog.DialogComponent) provider.get();

                  case 18:
                    return (app.dialog.DialogComponent) provider.get();

                  case 19:
                    return (app.dialog.DialogComponent) provider.get();

                  case 20:
                    return (app.dialog.DialogComponent) provider.get();

                  case 21:
                    return (app.dialog.DialogComponent) provider.get();

                  case 22:
                    return (app.dialog.DialogComponent) provider.get();

                  case 23:
                    return (app.dialog.DialogComponent) provider.get();

                  case 24:
                    return (app.dialog.DialogComponent) provider.get();

                  case 25:
                    return (app.dialog.DialogComponent) provider.get();

                  case 26:
                    return (app.dialog.DialogComponent) provider.get();

                  case 27:
                    return (app.dialog.DialogComponent) provider.get();

                  case 28:
                    return (app.dialog.DialogComponent) provider.get();

                  default:
                    return (app.dialog.DialogComponent) provider.get();
                }
        }
    }

    /**
     * Nothing is cached here, so two calls on the same object return two distinct factories.
     */
    @Override
    public final DialogFactory createDialog() {
        switch (variant) {
            case 0:
                // Variant 0, the notice screen's activity-level form, gets a StageFactory. Every
                // other variant gets a RequestBuilder3.
                return new StageFactory(5);
            default:
                return new RequestBuilder3(4);
        }
    }

    /**
     * Fixing variant at 2 sends objects built here down the provider path of getPresenter and the
     * RequestBuilder3 path of createDialog. kind is stored without a range check; a negative or
     * large value simply reaches the inner default case.
     */
    public ComponentProvider(int kind) {
        variant = 2;
        presenterProvider = null;
        this.kind = kind;
    }
}
