/*
 * A menu component that can be created in three ways, each recorded in kind, with the parent
 * objects stored untyped. Every constructor wraps the given Long in an InstanceFactory and builds
 * one memoized ArgumentsFactory from it and the settings builder. getPresenter always returns that
 * single cached object. createDialog, createFlow and createTimer switch on kind to pick their
 * variant, and createFlow casts the stored parents back to the types that kind's constructor
 * received.
 */
package app.wiring;

import addresslist.AddressListBuilder;
import ui.addresslist.EditAddressListBuilder;
import app.di.arguments.ArgumentsFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.rentenex.EntityKey;
import app.rentenex.QuanetroMenuComponent;
import app.presenter.BasePresenter;
import app.dialog.DialogFactory;

public final class LazyProvider2 implements QuanetroMenuComponent, ChildComponent {
    /**
     * Set to 0, 1 or 2 by the constructor that ran, and read by every switch below. Any value
     * other than 0 or 1 follows the default arm.
     */
    public final int kind;
    public final AppComponent graph;
    /**
     * Declared as Object because their static types differ between constructors. createFlow
     * restores them by casting according to kind.
     */
    public final Object scope;
    public final Object session;
    public final QuanetroMenuComponent self;
    public final Object holder;
    public final Provider provider;

    public LazyProvider2(AppComponent graph0, SessionComponent3 scope1, ServiceComponent4 session2,
            ServiceComponent3 holder3, SettingsBuilder settings4, Long chatId5) {
        kind = 0;
        self = this;
        graph = graph0; scope = scope1; session = session2; holder = holder3;
        // Dagger's InstanceFactory.create rejects a null instance, so a null chatId5 fails here
        // during construction.
        Factory chatIdHolder = InstanceFactory.create(chatId5);
        // DoubleCheck runs the ArgumentsFactory at most once, so every getPresenter call on this
        // component returns the same object.
        provider = DoubleCheck.provider(new ArgumentsFactory(settings4, chatIdHolder, 5));
    }

    public LazyProvider2(AppComponent graph0, AppComponent3 scope1, ServiceComponent2 session2,
            ServiceComponent holder3, SettingsBuilder entityId4, Long stageId5) {
        kind = 1;
        self = this;
        graph = graph0; scope = scope1; session = session2; holder = holder3;
        Factory stageIdHolder = InstanceFactory.create(stageId5);
        provider = DoubleCheck.provider(new ArgumentsFactory(entityId4, stageIdHolder, 5));
    }

    /**
     * Differs from the first constructor only in the declared type of holder3 (ServiceComponent
     * rather than ServiceComponent3), so the static type at the call site decides between kind 0
     * and kind 2.
     */
    public LazyProvider2(AppComponent graph0, SessionComponent3 scope1, ServiceComponent4 session2,
            ServiceComponent holder3, SettingsBuilder settings4, Long chatId5) {
        kind = 2;
        self = this;
        graph = graph0; scope = scope1; session = session2; holder = holder3;
        Factory chatIdHolder = InstanceFactory.create(chatId5);
        provider = DoubleCheck.provider(new ArgumentsFactory(settings4, chatIdHolder, 5));
    }

    @Override
    public BasePresenter getPresenter() {
        switch (kind) {
            // Every arm casts the same cached value. If the provider yields something that is not
            // an EntityKey, the cast throws ClassCastException.
            case 0: return (EntityKey) provider.get();
            case 1: return (EntityKey) provider.get();
            default: return (EntityKey) provider.get();
        }
    }

    @Override
    public DialogFactory createDialog() {
        switch (kind) {
            // Each call returns a new factory, so the binding stored by one dialog's withInput is
            // never seen by another.
            case 0: return new ModuleBuilder(16);
            case 1: return new StageFactory(28);
            default: return new ModuleBuilder(12);
        }
    }

    @Override
    public EditAddressListBuilder getBuilder() {
        // Each call goes through createFlow and so wraps a newly built ParamBuilder.
        return new EditAddressListAdapter(createFlow());
    }

    /** The address list builder that getBuilder hands out under the edit list's setters. */
    public AddressListBuilder createFlow() {
        switch (kind) {
            // Each cast matches what that kind's constructor stored. For example, kind 1 received
            // an AppComponent3 and a ServiceComponent2, so those casts hold. The component passes
            // itself as the parent of the new builder.
            case 0: return new ParamBuilder(graph, (SessionComponent3) scope, (ServiceComponent4) session,
                    (ServiceComponent3) holder, this, 4);
            case 1: return new ParamBuilder(graph, (AppComponent3) scope, (ServiceComponent2) session,
                    (ServiceComponent) holder, this, 0);
            default: return new ParamBuilder(graph, (SessionComponent3) scope, (ServiceComponent4) session,
                    (ServiceComponent) holder, this, 2);
        }
    }

    /** The order details builder (kind as the parent gives it). */
    public TimerBuilder createTimer() {
        switch (kind) {
            case 0: return new TimerBuilder(1);
            case 1: return new TimerBuilder(6);
            default: return new TimerBuilder(7);
        }
    }
}
