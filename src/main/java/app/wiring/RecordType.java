package app.wiring;

import app.callbacks.RequestBuilder;
import app.callbacks.ServiceFactory;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.dialog.DialogFactory;
import app.lantaza.PaymentWaitingComponent;
import app.model4.Receipt;
import app.orderwork.OrderWorkBuilder;
import app.presenter.BasePresenter;
import app.quanetro.QuanetroComponent;
import app.quanetro.QuanetroInteractor;
import app.rentenex.RideOptionsBuilder;
import app.util2.DriverServiceModule;
import app.view.bindings.ValidateAddressListener;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import validateaddress.ValidateAddressBuilder;
import validateaddress.ValidateAddressComponent;
import validation.ValidateAddressProvider;

/**
 * The taximeter's component under the main component (AppComponent3): LongKeyedBuilder builds it
 * for one order id. The presenter is made once; the child builders are new on each call and take
 * this component as their parent (ComponentBuilder, TimeoutModule, PipelineBuilder, QueryBuilder).
 * The numbers handed to the merged builders only tag them.
 */
public final class RecordType implements QuanetroComponent, ValidateAddressProvider {
    public final RecordType self = this;

    public final AppComponent graph;

    public final AppComponent3 scope;

    public final Provider presenterProvider;

    public RecordType(AppComponent graph, AppComponent3 scope, DriverServiceModule driverModule, Long id) {
        this.graph = graph;
        this.scope = scope;
        // The same bindings as ServiceComponent's taximeter presenter, for the order id given.
        Factory idFactory = InstanceFactory.create(id);
        this.presenterProvider = DoubleCheck.provider(new ServiceFactory(driverModule, idFactory, graph.cache,
                graph.tracker, graph.repository, graph.dataService, graph.apiProvider, graph.hiveBus, 4));
    }

    @Override
    public BasePresenter getPresenter() {
        return (QuanetroInteractor) presenterProvider.get();
    }

    @Override
    public DialogFactory createDialog() {
        return new ModuleBuilder(10);
    }

    @Override
    public OrderWorkBuilder orderWorkBuilder() {
        return new ComponentBuilder(graph, scope, self).asOrderWorkBuilder();
    }

    @Override
    public RideOptionsBuilder newBuilder() {
        return new ComponentBuilder(graph, scope, self).asRideOptionsBuilder();
    }

    @Override
    public PaymentWaitingComponent paymentWaitingBuilder() {
        return new PipelineBuilder(graph, scope, self, 28);
    }

    @Override
    public PipelineBuilder getSelection() {
        return new PipelineBuilder(graph, scope, self, 1);
    }

    @Override
    public QueryBuilder getChatState() {
        return new QueryBuilder(graph, scope, self, 1);
    }

    /** The order finish screen's builder: a new TimeoutModule per build, from the values set last. */
    @Override
    public RequestBuilder builder() {
        return new RequestBuilder() {
            Long orderId;

            Receipt receipt;

            @Override
            public RequestBuilder setUserId(Long orderId) {
                this.orderId = orderId;
                return this;
            }

            @Override
            public RequestBuilder setFilter(Receipt receipt) {
                this.receipt = receipt;
                return this;
            }

            @Override
            public TimeoutModule buildTimeout() {
                return new TimeoutModule(graph, scope, self, new ChooseAddressRouterFactory(), orderId, receipt);
            }
        };
    }

    /** The address check screen's builder: a new SwitchingProvider per build, from the values set last. */
    @Override
    public ValidateAddressBuilder createValidator() {
        return new ValidateAddressBuilder() {
            Long orderId;

            Boolean finishing;

            ValidateAddressListener listener;

            @Override
            public ValidateAddressBuilder withTimestamp(long orderId) {
                this.orderId = orderId;
                return this;
            }

            @Override
            public ValidateAddressBuilder withFlag(boolean finishing) {
                this.finishing = finishing;
                return this;
            }

            @Override
            public ValidateAddressBuilder withHandler(ValidateAddressListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public ValidateAddressComponent buildValidateAddress() {
                return new SwitchingProvider(graph, scope, self, new ChooseAddressRouterFactory(), orderId, finishing, listener);
            }
        };
    }
}
