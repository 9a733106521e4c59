/*
 * Wires the nearest-address presenter: the constructor wraps the enabled flag, the old item list
 * and the address list view in instance factories. It passes them, with the parent's dataService
 * and hiveBus, to a memoized OrderServiceFactory. getPresenter casts its single cached product,
 * and createHolder hands the three parent components and this module onward with the number 5.
 */
package app.wiring;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.util2.DriverServiceModule;
import java.util.ArrayList;
import app.presenter.BasePresenter;
import ride.orders.OrderServiceFactory;
import ui.addresslist.AddressListView;
import ui.addresslist.EditAddressListComponent;
import ui.addresslist.NearestAddressPresenter;

public final class SessionModule implements EditAddressListComponent {

    public final AppComponent parent;
    public final AppComponent3 config;
    public final ServiceComponent2 scope;
    public final SessionModule self = this;

    public final Factory enabled;
    public final Factory items;

    public final Provider provider;

    public SessionModule(AppComponent parent, AppComponent3 config, ServiceComponent2 scope, DriverServiceModule moduleF,
                         Boolean enabled, ArrayList itemsOld, AddressListView items) {
        this.parent = parent; this.config = config; this.scope = scope;
        // InstanceFactory.create rejects null, unlike createNullable, so enabled, itemsOld and
        // items must all be non-null.
        this.enabled = InstanceFactory.create(enabled);
        // The items field holds itemsOld; the items parameter, the view, is wrapped only in the
        // local b.
        this.items = InstanceFactory.create(itemsOld);
        Factory b = InstanceFactory.create(items);
        provider = DoubleCheck.provider(new OrderServiceFactory(moduleF, (javax.inject.Provider) this.enabled, (javax.inject.Provider) this.items, b,
                parent.dataService,
                parent.hiveBus));
    }

    @Override
    public ArgHolder createHolder() {
        return new ArgHolder(parent, config, scope, self, 5);
    }

    @Override
    public BasePresenter getPresenter() {
        return (NearestAddressPresenter) provider.get();
    }

}
