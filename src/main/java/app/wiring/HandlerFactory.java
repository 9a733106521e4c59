/*
 * Builds ProvidingFactory objects for the withdrawal and payments interfaces, each holding a
 * memoized provider wired from the view component's dispatcher provider and app-level providers.
 * Both constructors keep only the app and view components, and the factory methods read their
 * providers at call time, so each call yields a fresh ProvidingFactory with its own cached
 * instance.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.protocol.ProtocolCodec;
import app.payments.PaymentsFactory;
import app.transfer.ServiceFactory;
import app.transfer.TransferProvider;
import app.withdrawal.WithdrawalBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The two factory methods differ in router type, ProvidingFactory index and whether hiveBus is passed.
 */
public final class HandlerFactory implements WithdrawalBuilder, PaymentsFactory {

    /**
     * Source of the tracker provider for both factory methods and of hiveBus for build.
     */
    public final AppComponent appBinding;
    /**
     * Supplies dispatcherProvider, passed second to both wrapped factories.
     */
    public final ViewComponent binding;

    public HandlerFactory(
        AppComponent appBinding,
        SessionComponent3 scopeBinding,
        ServiceComponent4 contextBinding,
        ComponentBuilder2 responseBinding,
        ViewComponent binding
    ) {
        this.appBinding = appBinding;
        this.binding = binding;
    }

    @Override
    public ProvidingFactory createBinding() {
        ProtocolCodec listenerMapper = new ProtocolCodec(12);
        ProvidingFactory result = new ProvidingFactory(15);
        Provider actionDispatcherProvider = binding.dispatcherProvider;
        Provider protocolDispatcherProvider = appBinding.tracker;
        // DoubleCheck gives one ServiceFactory result per ProvidingFactory, not one per HandlerFactory.
        result.provider = DoubleCheck.provider(new ServiceFactory(
             listenerMapper, actionDispatcherProvider, protocolDispatcherProvider, 2
        ));
        return result;
    }

    @Override
    public ProvidingFactory build() {
        ChooseAddressRouterFactory listenerMapper = new ChooseAddressRouterFactory();
        ProvidingFactory result = new ProvidingFactory(12);
        Provider actionDispatcherProvider = binding.dispatcherProvider;
        Provider protocolDispatcherProvider = appBinding.tracker;
        Provider interactorProvider = appBinding.hiveBus;
        // Wrapped in DoubleCheck, so repeated get() on this ProvidingFactory returns the same
        // TransferProvider result; a second build() call makes a separate one.
        result.provider = DoubleCheck.provider(new TransferProvider(
             listenerMapper, actionDispatcherProvider, protocolDispatcherProvider, interactorProvider
        ));
        return result;
    }

    /**
     * Stores the same two fields as the five-argument constructor, so either constructor yields
     * the same factory behavior.
     */
    public HandlerFactory(
        AppComponent appBinding,
        SessionComponent3 scopeBinding,
        ServiceComponent4 contextBinding,
        ComponentBuilder2 responseBinding,
        ViewComponent binding,
        Object containerHolder
    ) {
        this.appBinding = appBinding;
        this.binding = binding;
    }

}
