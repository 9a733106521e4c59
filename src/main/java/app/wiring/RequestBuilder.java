package app.wiring;

import app.util2.DriverServiceModule;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;
import dagger.internal.Preconditions;

/**
 * One builder serves both OrderWork and RideOptions; each setter writes the same identifier field,
 * so the last setter called wins for either getResult.
 */
public final class RequestBuilder implements
            OrderWorkBuilder,
            RideOptionsBuilder
{
    /**
     * Boxed so it stays null until identifier() or recipient() is called; the getResult methods
     * check it first.
     */
    public Long identifier;
    public final AppComponent appBinding;
    public final SessionComponent3 scopeBinding;
    public final ServiceComponent4 contextBinding;
    public final ServiceComponent3 hiveInteractor;
    public final ServiceCore component;

    public RequestBuilder(
        AppComponent appBinding,
        SessionComponent3 scopeBinding,
        ServiceComponent4 contextBinding,
        ServiceComponent3 hiveInteractor,
        ServiceCore component
    ) {
        this.appBinding = appBinding;
        this.scopeBinding = scopeBinding;
        this.contextBinding = contextBinding;
        this.hiveInteractor = hiveInteractor;
        this.component = component;
    }

    @Override
    public OrderWorkBuilder identifier(long ident) {
        this.identifier = ident;
        return this;
    }

    @Override
    public OrderWorkComponent getResult() {
        // Stops the build when no identifier was set.
        Preconditions.checkBuilderRequirement(identifier, Long.class);
        // Each build gets a fresh DriverServiceModule, so components built by separate calls do
        // not share one.
        DriverServiceModule driverServiceModule = new DriverServiceModule();
        return new ScopedComponent(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component,
             driverServiceModule, identifier
        );
    }

    @Override
    public RideOptionsBuilder recipient(long recipient) {
        this.identifier = recipient;
        return this;
    }

    @Override
    public QuanetroMenuComponent getResult2() {
        Preconditions.checkBuilderRequirement(identifier, Long.class);
        return new ModuleHolder(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component,
             new SettingsBuilder(), identifier
        );
    }

}
