/*
 * A single builder serves several component builders, and an int kind fixed at construction tells
 * them apart. Callers store one Long through any of the setters (withLongValue, setValue,
 * withValue, orderId and its aliases), then call createPipeline, createStage or build. Each build
 * method reads the stored value at that moment and picks a ProvidingFactory index from the kind.
 * It then installs, on a new component, a DoubleCheck-wrapped factory fed by the value and by
 * providers taken from the owner graph. createPipeline accepts a missing value, whereas
 * createStage and build require one.
 */
package app.wiring;

import app.camera.ServiceFactory;
import dagger.internal.Preconditions;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.calls.ContainerComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import ride.orders.OrderServiceFactory;
import app.lantaza.PaymentWaitingComponent;
import app.late.ViewOwner;

// The kind chosen at construction decides which component variant each build method returns.
public final class PipelineBuilder implements PaymentWaitingComponent {
    /**
     * The graph whose state, options, execution and core providers are read by the build methods
     * each time a component is made; it is the one stored constructor argument besides kind.
     */
    public final AppComponent owner;
    /**
     * Shared slot written by every setter and read by all three build methods. It is null until a
     * setter runs, and the boxed type is what lets null stand for unset: createPipeline tolerates
     * null, while createStage and build reject it.
     */
    public Long value;
    /**
     * Fixed for the builder's lifetime. It selects the ProvidingFactory index in each build
     * method, and a kind missing from a method's switch lands in that method's default branch
     * rather than failing.
     */
    public final int kind;

    // Only the graph and the kind are kept; the other arguments are ignored.
    public PipelineBuilder(AppComponent owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Every branch assigns the field the same way and returns this builder, so the kind never
     * changes what this setter does. The long is boxed into the shared Long field, and the
     * returned builder is the component's build target.
     */
    @Override
    public PaymentWaitingComponent withLongValue(long value) {
        switch (this.kind) {
            case 26: {
                this.value = value;
                return this;
            }
            case 27: {
                this.value = value;
                return this;
            }
            case 28: {
                this.value = value;
                return this;
            }
        }

        // Kinds outside 26 to 28 store the value here too, so this setter is not rejected on a
        // builder of another kind.
        this.value = value;
        return this;
    }

    /**
     * The calls screen's builder as its callers use it: the order id, which may be null, then
     * build, which is createPipeline.
     */
    public Calls orderId(Long orderId) {
        // setValue stores a null order id without a check. That null later reaches createPipeline,
        // which wraps it with createNullable instead of failing.
        setValue(orderId);
        // A new Calls is returned on each call, but it holds no copy of the value. Its build reads
        // this builder's value and kind only when it runs, so a later setter call also changes
        // what an earlier Calls builds.
        return new Calls();
    }

    /**
     * Alias for orderId under another setter name, with no behaviour of its own.
     */
    public Calls argument(Long orderId) {
        return orderId(orderId);
    }

    /**
     * A second alias for orderId; the result is the same as calling orderId directly.
     */
    public Calls order(Long orderId) {
        return orderId(orderId);
    }

    /**
     * Non-static inner class, so build can call the enclosing builder's createPipeline; it keeps
     * no state of its own.
     */
    public final class Calls {
        public ContainerComponent build() {
            return createPipeline();
        }
    }

    /**
     * Accepts null and returns this builder. All branches assign the field identically, so listing
     * kinds 0 to 14 does not change the outcome.
     */
    public PipelineBuilder setValue(Long value) {
        switch (this.kind) {
            case 0: {
                this.value = value;
                return this;
            }
            case 1: {
                this.value = value;
                return this;
            }
            case 2: {
                this.value = value;
                return this;
            }
            case 3: {
                this.value = value;
                return this;
            }
            case 4: {
                this.value = value;
                return this;
            }
            case 5: {
                this.value = value;
                return this;
            }
            case 6: {
                this.value = value;
                return this;
            }
            case 7: {
                this.value = value;
                return this;
            }
            case 8: {
                this.value = value;
                return this;
            }
            case 9: {
                this.value = value;
                return this;
            }
            case 10: {
                this.value = value;
                return this;
            }
            case 11: {
                this.value = value;
                return this;
            }
            case 12: {
                this.value = value;
                return this;
            }
            case 13: {
                this.value = value;
                return this;
            }
            case 14: {
                this.value = value;
                return this;
            }
        }

        // Kinds outside 0 to 14 also store the value; nothing here checks that the kind fits
        // createPipeline.
        this.value = value;
        return this;
    }

    /**
     * Takes a primitive long, so unlike setValue it can never leave the field null. A builder set
     * only through this method always passes the checkBuilderRequirement in createStage and build.
     */
    public PipelineBuilder withValue(long value) {
        switch (this.kind) {
            case 16: {
                this.value = value;
                return this;
            }
            case 17: {
                this.value = value;
                return this;
            }
            case 18: {
                this.value = value;
                return this;
            }
            case 19: {
                this.value = value;
                return this;
            }
            case 20: {
                this.value = value;
                return this;
            }
            case 21: {
                this.value = value;
                return this;
            }
            case 22: {
                this.value = value;
                return this;
            }
            case 23: {
                this.value = value;
                return this;
            }
            case 24: {
                this.value = value;
                return this;
            }
        }

        // Any kind outside 16 to 24 still gets the value stored, with the same result as the
        // listed cases.
        this.value = value;
        return this;
    }

    /**
     * Each kind from 0 to 14 maps to a fixed ProvidingFactory index, for example kind 0 to 4,
     * kind 6 to 13 and kind 14 to 29; every other kind falls through to a ProvidingFactory
     * with index 4. The value may be absent here because it is wrapped with ofNullable.
     */
    public ContainerComponent createPipeline() {
        // Each branch creates a new SettingsBuilder and a new ProvidingFactory, so every call
        // yields an independent component; the branches differ only in the index passed to
        // ProvidingFactory.
        switch (this.kind) {
            case 0: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(4);
                // DoubleCheck.provider memoizes the OrderServiceFactory, so within this component
                // the service is created once on the first get and then reused. The Long is
                // wrapped as it is now, so a later setter call does not reach an already built
                // component. For example, kind 9 with no value set yields ProvidingFactory(23)
                // whose factory holds null.
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 1: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(5);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 2: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(6);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 3: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(7);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 4: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(8);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 5: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(9);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 6: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(13);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 7: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(15);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 8: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(20);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 9: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(23);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 10: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(25);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 11: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(26);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 12: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(27);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 13: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(28);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
            case 14: {
                SettingsBuilder module = new SettingsBuilder();
                ProvidingFactory component = new ProvidingFactory(29);
                component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
                return component;
            }
        }

        // Kinds not listed above land here, including kinds used by createStage or build. For
        // example, kind 20 gets index 4, the same index kind 0 gets.
        SettingsBuilder module = new SettingsBuilder();
        ProvidingFactory component = new ProvidingFactory(4);
        component.provider = DoubleCheck.provider(new OrderServiceFactory(module, InstanceFactory.createNullable(this.value), this.owner.stateProvider, this.owner.optionsProvider, this.owner.executionProvider, this.owner.coreProvider, 3));
        return component;
    }

    /**
     * Kinds 16 to 22 give a ProvidingFactory with index kind plus 7, for example 16 to 23 and 22 to
     * 29; kinds 23 and 24 give ProvidingFactory 0 and 1; every other kind gives ProvidingFactory
     * 2.
     */
    public ViewOwner createStage() {
        // Unlike createPipeline, every branch checks the value first. A builder whose value was
        // never set, or was set to null through setValue, therefore throws IllegalStateException
        // from checkBuilderRequirement before any module is created.
        switch (this.kind) {
            case 16: {
                // The value must have been set before building, because InstanceFactory.create below is
                // used for a required value rather than an optional one.
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                // A new ChooseAddressRouterFactory is made per call, so components from successive
                // calls share no module instance.
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(23);
                // The full package is needed because the simple name ServiceFactory in this file
                // refers to the imported app.camera class used by build. This factory receives
                // only the core provider from the graph. For example, kind 16 with value 7 gives
                // ProvidingFactory(23) whose memoized factory holds 7.
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            case 17: {
                // Kinds 17 to 22 repeat the kind 16 branch, with only the index changed.
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(24);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            case 18: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(25);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            case 19: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(26);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            case 20: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(27);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            case 21: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(28);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            case 22: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(29);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            // Kinds 23 and 24 break the kind-plus-7 pattern above; kind 23 gets index 0 where that
            // pattern would give 30.
            case 23: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(0);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
            case 24: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(1);
                component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
                return component;
            }
        }

        // Reached by every kind outside 16 to 24, so an unrelated kind still produces
        // ProvidingFactory 2 as long as a value is present.
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        // A new module is made here as in the listed branches.
        ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
        ProvidingFactory component = new ProvidingFactory(2);
        // For example, kind 5, which createPipeline maps to index 9, gets index 2 here once a
        // value is present.
        component.provider = DoubleCheck.provider(new app.di.services.ServiceFactory(module, InstanceFactory.create(this.value), this.owner.coreProvider));
        return component;
    }

    /**
     * Kinds 26, 27 and 28 give ProvidingFactory 3, 4 and 5; any other kind, including 29 from the
     * two-argument constructor, gives index 6. Unlike createStage, the service factory here also
     * receives the state provider.
     */
    @Override
    public ProvidingFactory build() {
        // This build narrows PaymentWaitingComponent's return type to ProvidingFactory. As in
        // createStage, the value must be non-null first, so a builder of kind 26 to 28 needs
        // withLongValue or withValue before this call.
        switch (this.kind) {
            case 26: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(3);
                // This ServiceFactory is the imported app.camera class, taking the module, the
                // required value and both graph providers. For example, kind 27 with value 7
                // yields ProvidingFactory(4) holding 7.
                component.provider = DoubleCheck.provider(new ServiceFactory(module, InstanceFactory.create(this.value), this.owner.stateProvider, this.owner.coreProvider));
                return component;
            }
            case 27: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(4);
                component.provider = DoubleCheck.provider(new ServiceFactory(module, InstanceFactory.create(this.value), this.owner.stateProvider, this.owner.coreProvider));
                return component;
            }
            case 28: {
                Preconditions.checkBuilderRequirement(this.value, Long.class);
                ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
                ProvidingFactory component = new ProvidingFactory(5);
                component.provider = DoubleCheck.provider(new ServiceFactory(module, InstanceFactory.create(this.value), this.owner.stateProvider, this.owner.coreProvider));
                return component;
            }
        }

        // The check runs before the fall-through build, so a kind outside 26 to 28 with no value
        // fails here instead of producing index 6.
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
        ProvidingFactory component = new ProvidingFactory(6);
        // Built fresh on each call as in the branches above, so repeated builds never share the
        // memoized service.
        component.provider = DoubleCheck.provider(new ServiceFactory(module, InstanceFactory.create(this.value), this.owner.stateProvider, this.owner.coreProvider));
        return component;
    }

    /**
     * Stores the same two fields as the four-argument form, so builders made through either
     * constructor behave the same for a given kind.
     */
    public PipelineBuilder(AppComponent owner, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * None of the typed arguments, including the Quanetro and order work components, is stored or
     * read.
     */
    public PipelineBuilder(AppComponent owner, SessionComponent3 scope, ServiceComponent4 context, ServiceComponent3 serviceComponent, QuanetroComponentImpl quanetroComponent, ScopedComponent orderWorkComponent, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** ServiceComponent4's payment-waiting builder: as with the others, only graph and kind are kept. */
    public PipelineBuilder(AppComponent owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The AppComponent3 and extra arguments are not read; owner and kind alone decide later
     * behaviour.
     */
    public PipelineBuilder(AppComponent owner, AppComponent3 dependencies, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 29 appears in no switch in this class, so every build method takes its default branch:
     * ProvidingFactory 4 from createPipeline, 2 from createStage and 6 from build.
     */
    public PipelineBuilder(AppComponent owner, AppComponent3 dependencies) {
        this.kind = 29;
        this.owner = owner;
    }
}
