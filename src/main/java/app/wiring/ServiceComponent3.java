/*
 * Quanetro screen component that stores its parent graph, scope and session and builds one
 * memoized ChatProvider2 from the settings builder, the wrapped chat id and six bindings of the
 * parent graph. getPresenter returns that cached object. Every other method creates a new child
 * builder or factory on each call. Most pass this component as their parent, together with a
 * number that selects the variant, so several methods share one builder class and differ only in
 * that number.
 */
package app.wiring;

import addresslist.AddressListBuilder;
import app.ui.binding.ConstraintBinding;
import app.callbacks.RequestBuilder;
import app.chat.ChatProvider2;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import app.rentenex.RideOptionsBuilder;
import app.lantaza.PaymentWaitingComponent;
import app.orderwork.OrderWorkBuilder;
import app.presenter.BasePresenter;
import app.quanetro.QuanetroBuilder;
import validateaddress.ValidateAddressBuilder;
import quanetro.QuanetroComponent;
import quanetro.QuanetroHiveInteractor;
import app.dialog.DialogFactory;

public final class ServiceComponent3
        implements QuanetroComponent, ChildComponent {
    public final AppComponent parentGraph;

    public final SessionComponent3 scope;

    public final ServiceComponent4 session;

    public final ServiceComponent3 self;

    /**
     * Assigned only in initialize. It holds the memoized ChatProvider2 binding that getPresenter
     * reads.
     */
    public Provider settings;

    public ServiceComponent3(
            AppComponent parentGraph, SessionComponent3 scope, ServiceComponent4 session,
            SettingsBuilder settingsBuilderParam, Long chatIdParam) {
        this.self = this;
        this.parentGraph = parentGraph;
        this.scope = scope;
        this.session = session;
        // Must come after parentGraph is assigned, because initialize reads six of its bindings.
        initialize(settingsBuilderParam, chatIdParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            final SettingsBuilder settingsBuilderParam, final Long chatIdParam) {
        // DoubleCheck builds the ChatProvider2 result at most once, so every presenter request on
        // this component gets the same instance.
        this.settings =
                DoubleCheck.provider(
                        new ChatProvider2(
                                settingsBuilderParam,
                                InstanceFactory.create(chatIdParam),
                                parentGraph.cache,
                                parentGraph.tracker,
                                parentGraph.repository,
                                parentGraph.dataService,
                                parentGraph.apiProvider,
                                parentGraph.hiveBus));
    }

    @Override
    public PipelineBuilder getSelection() {
        // getSelection, getContentView and paymentWaitingBuilder all build a PipelineBuilder and
        // differ only in the variant number: 2, 18 and 27.
        return new PipelineBuilder(parentGraph, scope, session, self, 2);
    }

    @Override
    public BasePresenter getPresenter() {
        // The cast fails at runtime if the settings binding yields anything other than a
        // QuanetroHiveInteractor.
        return (QuanetroHiveInteractor) settings.get();
    }

    @Override
    public PipelineBuilder getContentView() {
        return new PipelineBuilder(parentGraph, scope, session, self, 18);
    }

    @Override
    public QueryBuilder getChatState() {
        // A new QueryBuilder for variant 2 on each call.
        return new QueryBuilder(parentGraph, scope, session, self, 2);
    }

    public QuanetroBuilder createSession() {
        // createSession, orderWorkBuilder and newBuilder each return a new RequestFactory, so callers
        // never share builder state.
        return new RequestFactory(parentGraph, scope, session, self).asQuanetroBuilder();
    }

    @Override
    public OrderWorkBuilder orderWorkBuilder() {
        return new RequestFactory(parentGraph, scope, session, self).asOrderWorkBuilder();
    }

    @Override
    public RideOptionsBuilder newBuilder() {
        return new RequestFactory(parentGraph, scope, session, self).asRideOptionsBuilder();
    }

    @Override
    public AddressListBuilder createAddressList() {
        // createAddressList and createValidator both return ConstraintBinding and differ only in
        // the variant number, 6 or 13.
        return new ConstraintBinding(parentGraph, scope, session, self, 6);
    }

    @Override
    public TimerBuilder createTimer() {
        // Unlike the other child builders, this one receives no parent objects, only the variant
        // number 0.
        return new TimerBuilder(0);
    }

    @Override
    public PaymentWaitingComponent paymentWaitingBuilder() {
        return new PipelineBuilder(parentGraph, scope, session, self, 27);
    }

    @Override
    public RequestBuilder builder() {
        // TitleContent takes its variant number first and the graph third, in a different argument
        // order from the other child builders.
        return new TitleContent(9, scope, session, parentGraph, self);
    }

    @Override
    public DialogFactory createDialog() {
        // ModuleBuilder(13) builds ComponentProvider variant 20.
        return new ModuleBuilder(13);
    }

    @Override
    public ValidateAddressBuilder createValidator() {
        return new ConstraintBinding(parentGraph, scope, session, self, 13);
    }
}
