/*
 * Collects a list and then builds a ProvidingFactory. Its memoized provider comes from a
 * ServiceFactory over a new DriverServiceModule, the list, and the graph's storage and context
 * providers. The items field is the only state that changes between the two steps. The variant,
 * fixed in the constructor, changes only the id given to ProvidingFactory: 0 gives 20, 1 gives 21,
 * and any other value gives 22. The three-component constructor always sets variant 0.
 */
package app.wiring;

import dagger.internal.Preconditions;
import app.di.services.ServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import app.util2.DriverServiceModule;
import java.util.List;

/**
 * A one-time holder. withItems must be called before createHolder. The variant decides which
 * ProvidingFactory id is used.
 */
public final class ListHolder {
    /**
     * Null until withItems runs; createHolder checks it before use.
     */
    public List items;
    public final AppComponent graph;
    // Selects the id passed to the created ProvidingFactory
    public final int variant;

    public ListHolder(AppComponent paginator, SessionComponent3 dispatcher, ServiceComponent4 navigatorStore) {
        this.variant = 0;
        this.graph = paginator;
    }

    /**
     * Any int is accepted, and every value other than 0 and 1 takes the default branches.
     */
    public ListHolder(AppComponent errorHandler, Object requestFactory, int dispatcher) {
        this.variant = dispatcher;
        this.graph = errorHandler;
    }

    public final ListHolder withItems(List errorCodeList) {
        // Every branch stores the list and returns this for chaining. A second call replaces the
        // earlier list.
        switch (this.variant) {
            case 0:
                this.items = errorCodeList;
                return this;
            case 1:
                this.items = errorCodeList;
                return this;
            default:
                this.items = errorCodeList;
                return this;
        }
    }

    /** The name the main screen uses for withItems (the news items to show). */
    public final ListHolder news(List items) {
        return withItems(items);
    }

    /** The name the driver service router calls. */
    public final ProvidingFactory build() {
        return createHolder();
    }

    public final ProvidingFactory createHolder() {
        switch (this.variant) {
            case 0:
                {
                    // checkBuilderRequirement throws IllegalStateException while items is null,
                    // that is, when withItems was skipped or given null.
                    Preconditions.checkBuilderRequirement(items, List.class);
                    DriverServiceModule module = new DriverServiceModule();
                    ProvidingFactory holder = new ProvidingFactory(20);
                    // The list is wrapped as a fixed instance, so a later withItems call does not
                    // change a holder already built. Calling createHolder again makes a new holder
                    // and a new module.
                    holder.provider = DoubleCheck.provider(new ServiceFactory(
                        module,
                        InstanceFactory.create(items),
                        graph.storageProvider,
                        graph.contextHolder
                    ));
                    return holder;
                }
            case 1:
                {
                    Preconditions.checkBuilderRequirement(items, List.class);
                    DriverServiceModule module = new DriverServiceModule();
                    ProvidingFactory holder = new ProvidingFactory(21);
                    holder.provider = DoubleCheck.provider(new ServiceFactory(
                        module,
                        InstanceFactory.create(items),
                        graph.storageProvider,
                        graph.contextHolder
                    ));
                    return holder;
                }
            default:
                {
                    // For example, new ListHolder(graph, x, 5) lands here and builds
                    // ProvidingFactory(22).
                    Preconditions.checkBuilderRequirement(items, List.class);
                    DriverServiceModule module = new DriverServiceModule();
                    ProvidingFactory holder = new ProvidingFactory(22);
                    holder.provider = DoubleCheck.provider(new ServiceFactory(
                        module,
                        InstanceFactory.create(items),
                        graph.storageProvider,
                        graph.contextHolder
                    ));
                    return holder;
                }
        }
    }
}
