/*
 * Builds a memoized QuanetroHiveInteractor provider from a settings builder, a required settings
 * value and six app-level providers. Most builder methods create a new object per call from
 * appBinding, clientHost and self, with an index that picks the variant of shared builder classes
 * such as HiveAddressBuilder and PipelineBuilder. Only the presenter is shared across calls.
 */
package app.wiring;

import app.callbacks.RequestBuilder;
import app.chat.ChatProvider2;
import app.dialog.DialogFactory;
import app.quanetro.QuanetroBuilder;
import app.orderwork.OrderWorkBuilder;
import app.lantaza.PaymentWaitingComponent;
import app.presenter.BasePresenter;
import app.rentenex.RideOptionsBuilder;
import validateaddress.ValidateAddressBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import quanetro.QuanetroComponent;
import quanetro.QuanetroHiveInteractor;
import addresslist.AddressListBuilder;

/**
 * Quanetro root component; each child factory receives self so it can reach the presenter
 * provider.
 */
public final class ServiceComponent2 implements QuanetroComponent {
    public final ServiceComponent2 self = this;
    public final AppComponent appBinding;
    public final AppComponent3 clientHost;
    public final Provider presenterProvider;

    public ServiceComponent2(
        AppComponent appBinding,
        AppComponent3 clientHost,
        SettingsBuilder settingsComponent,
        Long settingsBinding
    ) {
        this.appBinding = appBinding;
        this.clientHost = clientHost;
        // settingsBinding goes through InstanceFactory.create, unlike the InstanceFactory.createNullable used for optional
        // values elsewhere in this package.
        Factory cSettingsBinding = InstanceFactory.create(settingsBinding);
        Provider cOrdersRepository = appBinding.cache;
        Provider cProtocolDispatcher = appBinding.tracker;
        Provider cRepository = appBinding.repository;
        Provider cDataService = appBinding.dataService;
        Provider cApiProvider = appBinding.apiProvider;
        Provider cHiveInteractor = appBinding.hiveBus;
        // ChatProvider2 here takes eight arguments, starting with the settings builder and the
        // settings factory; DoubleCheck makes every get() return one instance.
        presenterProvider = DoubleCheck.provider(new ChatProvider2(
             settingsComponent, cSettingsBinding, cOrdersRepository, cProtocolDispatcher, cRepository,
             cDataService, cApiProvider, cHiveInteractor
        ));
    }

    @Override
    public final AddressListBuilder createAddressList() {
        // createAddressList and createValidator both build HiveAddressBuilder, with indices 4 and 14.
        return new HiveAddressBuilder(
             appBinding, clientHost, self, 4
        );
    }

    public final QuanetroBuilder createSession() {
        // createSession, orderWorkBuilder and newBuilder each return a new SubBuilder
        // built from the same arguments.
        return new SubBuilder(appBinding, clientHost, self).asQuanetroBuilder();
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast throws ClassCastException if the provider yields another type.
        return (QuanetroHiveInteractor) presenterProvider.get();
    }

    @Override
    public final QueryBuilder getChatState() {
        // Index 10; SessionComponent builds the same type with 7.
        return new QueryBuilder(
             appBinding, clientHost, self, 10
        );
    }

    @Override
    public final TimerBuilder createTimer() {
        // TimerBuilder index 4, with no parent components passed.
        return new TimerBuilder(4);
    }

    @Override
    public final RequestBuilder builder() {
        // TitleContent gets index 14, clientHost and appBinding, with null in its third slot and
        // self last, an argument order unlike the other builders here.
        return new TitleContent(
             14, clientHost, null, appBinding, self
        );
    }

    @Override
    public final ValidateAddressBuilder createValidator() {
        return new HiveAddressBuilder(
             appBinding, clientHost, self, 14
        );
    }

    @Override
    public final OrderWorkBuilder orderWorkBuilder() {
        // Same SubBuilder construction as createSession, exposed as the order-work builder.
        return new SubBuilder(appBinding, clientHost, self).asOrderWorkBuilder();
    }

    @Override
    public final PaymentWaitingComponent paymentWaitingBuilder() {
        // A PipelineBuilder with index 28 serves as the PaymentWaitingComponent, the third
        // PipelineBuilder index this component uses.
        return new PipelineBuilder(
             appBinding, clientHost, self, 28
        );
    }

    @Override
    public final DialogFactory createDialog() {
        // StageFactory index 20, new per call.
        return new StageFactory(20);
    }

    @Override
    public final PipelineBuilder getContentView() {
        // 23 and 11 select the two PipelineBuilder variants for this component.
        return new PipelineBuilder(appBinding, clientHost, self, 23);
    }

    @Override
    public final RideOptionsBuilder newBuilder() {
        // Ride-options view of a new SubBuilder.
        return new SubBuilder(appBinding, clientHost, self).asRideOptionsBuilder();
    }

    @Override
    public final PipelineBuilder getSelection() {
        return new PipelineBuilder(appBinding, clientHost, self, 11);
    }

}
