package app.wiring;

import app.network.payment.BasePresenter;
import app.util2.DriverServiceModule;
import java.util.ArrayList;
import ride.orders.OrderServiceFactory;
import ui.addresslist.AddressListView;
import ui.addresslist.EditAddressListComponent;
import ui.addresslist.NearestAddressPresenter;

/**
 * The two constructors differ only in the type of extra. Kind records which one ran, and
 * createHolder casts extra back by that kind.
 */
public final class ModuleContext implements EditAddressListComponent {
    public final int kind;
    public final EditAddressListComponent self;
    public final AppGraph parent;
    public final Scope options;
    public final Context2 registry;
    public final ServiceComponent3 loader;
    public final SinkComponent sink;
    // Holds a ModuleHolder for kind 0, a GraphProvider otherwise.
    public final Object extra;
    public final j0.d node;
    public final j0.c_2 flag;
    public final j0.c_2 items;

    public ModuleContext(AppGraph parent, Scope options, Context2 registry, ServiceComponent3 loader, SinkComponent sink, ModuleHolder extra, DriverServiceModule svc, Boolean flag, ArrayList items, AddressListView view) {
        this.kind = 0;
        this.self = this;
        this.parent = parent;
        this.options = options;
        this.registry = registry;
        this.loader = loader;
        this.sink = sink;
        this.extra = extra;
        // The wrapped flag and items are kept as fields, and the same objects are passed into
        // OrderServiceFactory below.
        this.flag = j0.c_2.a(flag);
        this.items = j0.c_2.a(items);
        j0.c_2 v = j0.c_2.a(view);
        j0.d data = parent.dataService;
        j0.d h = parent.hiveBus;
        // Built once per context from the parent's dataService and hiveBus. Every later call reads
        // from this same node.
        this.node = j0.a_2.a(new OrderServiceFactory(svc, (l0.a_2) this.flag, (l0.a_2) this.items, v, (l0.a_2) data, (l0.a_2) h));
    }

    public ModuleContext(AppGraph parent, Scope options, Context2 registry, ServiceComponent3 loader, SinkComponent sink, GraphProvider extra, DriverServiceModule svc, Boolean flag, ArrayList items, AddressListView view) {
        this.kind = 1;
        this.self = this;
        this.parent = parent;
        this.options = options;
        this.registry = registry;
        this.loader = loader;
        this.sink = sink;
        this.extra = extra;
        this.flag = j0.c_2.a(flag);
        this.items = j0.c_2.a(items);
        j0.c_2 v = j0.c_2.a(view);
        j0.d data = parent.dataService;
        j0.d h = parent.hiveBus;
        this.node = j0.a_2.a(new OrderServiceFactory(svc, (l0.a_2) this.flag, (l0.a_2) this.items, v, (l0.a_2) data, (l0.a_2) h));
    }

    @Override
    public final BasePresenter resolveValue() {
        // Both kinds resolve the same way. The cast throws ClassCastException if node yields
        // anything other than a NearestAddressPresenter.
        switch (this.kind) {
            case 0: return (NearestAddressPresenter) node.get();
            default: return (NearestAddressPresenter) node.get();
        }
    }

    @Override
    public final ArgHolder createHolder() {
        // The ArgHolder kind follows the constructor used: 15 with a ModuleHolder, 16 with a
        // GraphProvider.
        switch (this.kind) {
            case 0: {
                AppGraph a = parent;
                Scope b = options;
                Context2 c = registry;
                ServiceComponent3 d = loader;
                SinkComponent e = sink;
                ModuleHolder f = (ModuleHolder) extra;
                // self is always this, so this cast cannot fail.
                ModuleContext g = (ModuleContext) self;
                return new ArgHolder(a, b, c, d, e, f, g, 15);
            }
            default: {
                AppGraph a = parent;
                Scope b = options;
                Context2 c = registry;
                ServiceComponent3 d = loader;
                SinkComponent e = sink;
                GraphProvider f = (GraphProvider) extra;
                ModuleContext g = (ModuleContext) self;
                return new ArgHolder(a, b, c, d, e, f, g, 16);
            }
        }
    }
}
