/*
 * Turns the flag, the item list and the listener into constant factories, then feeds them with the
 * app graph's location provider and bus into one OrderServiceFactory. That factory is wrapped in
 * DoubleCheck, so the first getPresenter builds the presenter and every later call returns the
 * same instance. createHolder passes the stored chain and this component to ArgHolder.
 */
package app.wiring;

import addresslist.AddressItem;
import addresslist.AddressListComponent;
import app.presenter.BasePresenter;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import java.util.ArrayList;
import ride.orders.OrderServiceFactory;
import ui.addresslist.NearestAddressPresenter;

/**
 * The address list component that ParamBuilder.buildAddressList makes, under an activity-level or a
 * session-level parent chain (parent, screen, fragment and view are the components of that chain,
 * which ParamBuilder's variant picks). The presenter, a NearestAddressPresenter, comes from one
 * OrderServiceFactory shared for the component's lifetime, as in SessionModule and ModuleContext.
 */
public class AddressListComponentImpl implements AddressListComponent {
    /**
     * This component again, passed where the parent chain expects the component.
     */
    public final AddressListComponentImpl self = this;
    public final AppComponent parent;
    public final Object config;
    public final Object scope;
    public final Object fragment;
    public final Object view;
    public final Factory flag;
    public final Factory items;
    public final Provider provider;

    public AddressListComponentImpl(AppComponent parent, Object config, Object scope, Object fragment, Object view,
            DriverServiceModule module, Boolean flag, ArrayList items, AddressItem listener) {
        this.parent = parent;
        this.config = config;
        this.scope = scope;
        this.fragment = fragment;
        this.view = view;
        // InstanceFactory returns the exact object it was given each time; the list is the
        // caller's own ArrayList, so later changes to it show up here.
        this.flag = InstanceFactory.create(flag);
        this.items = InstanceFactory.create(items);
        Factory listenerFactory = InstanceFactory.create(listener);
        // dataService and hiveBus are the app-wide cached providers, so this presenter shares one
        // location provider and one bus with every other component.
        this.provider = DoubleCheck.provider(new OrderServiceFactory(module, (javax.inject.Provider) this.flag, (javax.inject.Provider) this.items, listenerFactory,
                parent.dataService, parent.hiveBus));
    }

    @Override
    public ArgHolder createHolder() {
        // The picker takes the whole parent chain and this component; ArgHolder keeps only the app graph.
        return new ArgHolder(parent, config, scope, fragment, view, null, self, 17);
    }

    @Override
    public BasePresenter getPresenter() {
        // The cast holds only while OrderServiceFactory produces a NearestAddressPresenter; any
        // other type throws ClassCastException.
        return (NearestAddressPresenter) provider.get();
    }
}
