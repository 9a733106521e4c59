/*
 * Builds the taximeter presenter through TaximeterComponent and adds the main component as its
 * single parent, which it passes with itself to every child builder. It also builds the address
 * check screen. createValidator returns a fresh builder whose three values start null and are
 * passed to SwitchingProvider as they stand at build time, with no check that any was set. Each
 * getter returns a new child builder, so values set on one never reach another.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.dialog.DialogFactory;
import app.lantaza.PaymentWaitingComponent;
import app.model4.Receipt;
import app.orderwork.OrderWorkBuilder;
import app.rentenex.RideOptionsBuilder;
import app.util2.DriverServiceModule;
import app.view.bindings.ValidateAddressListener;
import validateaddress.ValidateAddressBuilder;
import validateaddress.ValidateAddressComponent;
import validation.ValidateAddressProvider;

/**
 * The taximeter's component under the main component (AppComponent3): LongKeyedBuilder builds it
 * for one order id. The child builders are new on each call and take this component as their
 * parent (ComponentBuilder, TimeoutModule, PipelineBuilder, QueryBuilder).
 */
public final class RecordType extends TaximeterComponent implements ValidateAddressProvider {
    /**
     * The same object as this; children receive it as their taximeter parent.
     */
    public final RecordType self = this;

    public final AppComponent3 scope;

    public RecordType(AppComponent graph, AppComponent3 scope, DriverServiceModule driverModule, Long id) {
        super(graph, driverModule, id);
        this.scope = scope;
    }

    @Override
    TimeoutModule finishComponent(Long orderId, Receipt receipt) {
        // The shared order finish builder in TaximeterComponent calls this with the values set
        // last. Here the finish screen gets only the main component and this one as parents.
        return new TimeoutModule(graph, scope, self, new ChooseAddressRouterFactory(), orderId, receipt);
    }

    @Override
    public DialogFactory createDialog() {
        // 10 marks the dialog factory under this component; QuanetroComponentImpl uses 14.
        return new ModuleBuilder(10);
    }

    @Override
    public OrderWorkBuilder orderWorkBuilder() {
        // Each call makes its own ComponentBuilder, so the order id set through orderWorkBuilder
        // is separate from the one set through newBuilder.
        return new ComponentBuilder(graph, scope, self).asOrderWorkBuilder();
    }

    @Override
    public RideOptionsBuilder newBuilder() {
        return new ComponentBuilder(graph, scope, self).asRideOptionsBuilder();
    }

    @Override
    public PaymentWaitingComponent paymentWaitingBuilder() {
        // 28 here pairs with 26 in QuanetroComponentImpl for the payment waiting builder.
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

    /** The address check screen's builder: a new SwitchingProvider per build, from the values set last. */
    @Override
    public ValidateAddressBuilder createValidator() {
        return new ValidateAddressBuilder() {
            // The fields are boxed: each is null until its setter runs, and is passed on as null
            // if the setter never does.
            Long orderId;

            Boolean finishing;

            ValidateAddressListener listener;

            @Override
            public ValidateAddressBuilder withTimestamp(long orderId) {
                // The long given here goes to SwitchingProvider in the order id position.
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
                // Repeated builds reuse the stored values: withTimestamp(5) followed by two builds
                // gives two separate components, both for order 5, each with its own router
                // factory.
                return new SwitchingProvider(graph, scope, self, new ChooseAddressRouterFactory(), orderId, finishing, listener);
            }
        };
    }
}
