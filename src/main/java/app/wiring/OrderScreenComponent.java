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
 * The address list component that app.ui.binding.ConstraintBinding.buildAddressList makes under a
 * parent chain of three components below the app graph (activity-level: AppComponent3 with
 * RecordType, ServiceComponent2 or AppComponent2 and the screen that opened it; session-level:
 * SessionComponent3, ServiceComponent4, ServiceComponent3); the builder's kind picks the chain. The
 * presenter, a NearestAddressPresenter, comes from one OrderServiceFactory shared for the
 * component's lifetime, as in AddressListComponentImpl and ModuleContext.
 */
public final class OrderScreenComponent implements AddressListComponent {
    public final OrderScreenComponent self = this;
    public final AppComponent parent;
    public final Object config;
    public final Object scope;
    public final Object screen;
    public final Factory flag;
    public final Factory items;
    public final Provider provider;

    public OrderScreenComponent(AppComponent parent, Object config, Object scope, Object screen,
            DriverServiceModule module, Boolean flag, ArrayList items, AddressItem listener) {
        this.parent = parent;
        this.config = config;
        this.scope = scope;
        this.screen = screen;
        this.flag = InstanceFactory.create(flag);
        this.items = InstanceFactory.create(items);
        Factory listenerFactory = InstanceFactory.create(listener);
        this.provider = DoubleCheck.provider(new OrderServiceFactory(module, (javax.inject.Provider) this.flag, (javax.inject.Provider) this.items, listenerFactory,
                parent.dataService, parent.hiveBus));
    }

    @Override
    public ArgHolder createHolder() {
        // The picker takes the whole parent chain and this component; ArgHolder keeps only the app graph.
        return new ArgHolder(parent, config, scope, screen, null, null, self, 17);
    }

    @Override
    public BasePresenter getPresenter() {
        return (NearestAddressPresenter) provider.get();
    }
}
