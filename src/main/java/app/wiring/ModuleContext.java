/*
 * Address-list scope that keeps five parent components, one extra parent and a cached presenter
 * node. Both constructors do the same work and differ only in the extra parent's type, which fixes
 * kind at 0 for a ModuleHolder or 1 for a GraphProvider. The flag, item list and view are wrapped
 * as constant factories and combined with the module and two parent providers into an
 * OrderServiceFactory. It is cached, so getPresenter returns one NearestAddressPresenter per
 * instance. createHolder hands all parents and this instance to a new ArgHolder whose kind follows
 * the extra parent's type.
 */
package app.wiring;

import app.presenter.BasePresenter;
import app.util2.DriverServiceModule;
import java.util.ArrayList;
import ride.orders.OrderServiceFactory;
import ui.addresslist.AddressListView;
import ui.addresslist.EditAddressListComponent;
import ui.addresslist.NearestAddressPresenter;

public final class ModuleContext implements addresslist.AddressListComponent {
    /**
     * Chosen by which constructor ran, never passed in. createHolder's cast of extra depends on
     * it.
     */
    public final int kind;
    /**
     * Always this object, exposed through the EditAddressListComponent type.
     */
    public final EditAddressListComponent self;
    public final AppComponent parent;
    public final SessionComponent3 options;
    public final ServiceComponent4 registry;
    public final ServiceComponent3 loader;
    public final QuanetroComponentImpl sink;
    // Holds a ModuleHolder for kind 0, a GraphProvider otherwise.
    public final Object extra;
    public final dagger.internal.Provider node;
    /**
     * flag and items are kept as fields, unlike the view's factory, so the wrapped flag and list
     * stay reachable through this instance after construction.
     */
    public final dagger.internal.Factory flag;
    public final dagger.internal.Factory items;

    public ModuleContext(AppComponent parent, SessionComponent3 options, ServiceComponent4 registry, ServiceComponent3 loader, QuanetroComponentImpl sink, ModuleHolder extra, DriverServiceModule svc, Boolean flag, ArrayList items, AddressListView view) {
        this.kind = 0;
        this.self = this;
        this.parent = parent;
        this.options = options;
        this.registry = registry;
        this.loader = loader;
        this.sink = sink;
        this.extra = extra;
        this.flag = dagger.internal.InstanceFactory.create(flag);
        this.items = dagger.internal.InstanceFactory.create(items);
        dagger.internal.Factory v = dagger.internal.InstanceFactory.create(view);
        // Read from the parent once. Later changes to parent.dataService or parent.hiveBus do not
        // reach this node.
        dagger.internal.Provider data = parent.dataService;
        dagger.internal.Provider h = parent.hiveBus;
        // DoubleCheck caches the node, so the presenter is created on the first getPresenter call
        // and reused afterwards.
        this.node = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(svc, (javax.inject.Provider) this.flag, (javax.inject.Provider) this.items, v, (javax.inject.Provider) data, (javax.inject.Provider) h));
    }

    /**
     * Same steps as the first constructor. Only the extra parent's type and the resulting kind
     * differ.
     */
    public ModuleContext(AppComponent parent, SessionComponent3 options, ServiceComponent4 registry, ServiceComponent3 loader, QuanetroComponentImpl sink, GraphProvider extra, DriverServiceModule svc, Boolean flag, ArrayList items, AddressListView view) {
        this.kind = 1;
        this.self = this;
        this.parent = parent;
        this.options = options;
        this.registry = registry;
        this.loader = loader;
        this.sink = sink;
        this.extra = extra;
        this.flag = dagger.internal.InstanceFactory.create(flag);
        this.items = dagger.internal.InstanceFactory.create(items);
        dagger.internal.Factory v = dagger.internal.InstanceFactory.create(view);
        dagger.internal.Provider data = parent.dataService;
        dagger.internal.Provider h = parent.hiveBus;
        this.node = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(svc, (javax.inject.Provider) this.flag, (javax.inject.Provider) this.items, v, (javax.inject.Provider) data, (javax.inject.Provider) h));
    }

    @Override
    public final BasePresenter getPresenter() {
        // Both kinds read the same cached node, so the cast to NearestAddressPresenter applies
        // alike.
        switch (this.kind) {
            case 0: return (NearestAddressPresenter) node.get();
            default: return (NearestAddressPresenter) node.get();
        }
    }

    @Override
    public final ArgHolder createHolder() {
        // Each call returns a new ArgHolder. Kind 0 passes a ModuleHolder with holder kind 15, and
        // any other kind passes a GraphProvider with holder kind 16.
        switch (this.kind) {
            case 0: {
                AppComponent a = parent;
                SessionComponent3 b = options;
                ServiceComponent4 c = registry;
                ServiceComponent3 d = loader;
                QuanetroComponentImpl e = sink;
                ModuleHolder f = (ModuleHolder) extra;
                ModuleContext g = (ModuleContext) self;
                return new ArgHolder(a, b, c, d, e, f, g, 15);
            }
            default: {
                AppComponent a = parent;
                SessionComponent3 b = options;
                ServiceComponent4 c = registry;
                ServiceComponent3 d = loader;
                QuanetroComponentImpl e = sink;
                // This cast holds because only the second constructor sets a kind other than 0,
                // and it stores a GraphProvider.
                GraphProvider f = (GraphProvider) extra;
                ModuleContext g = (ModuleContext) self;
                return new ArgHolder(a, b, c, d, e, f, g, 16);
            }
        }
    }
}
