/*
 * Holds one order identifier and creates either an OrderWorkComponent or a QuanetroMenuComponent
 * from the same parent components. identifier and recipient write the same field, so whichever ran
 * last is used, and both result methods fail until one of them has run. The two adapter methods
 * expose the builder under the order-work and ride-options builder interfaces by delegation.
 */
package app.wiring;

import app.util2.DriverServiceModule;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;
import dagger.internal.Preconditions;

public final class RequestBuilder
{
    /**
     * Boxed so null means not set; the value stays after a build, so a reused builder keeps it.
     */
    public Long identifier;
    public final AppComponent appBinding;
    public final SessionComponent3 scopeBinding;
    public final ServiceComponent4 contextBinding;
    public final ServiceComponent3 hiveInteractor;
    public final QuanetroComponentImpl component;

    public RequestBuilder(
        AppComponent appBinding,
        SessionComponent3 scopeBinding,
        ServiceComponent4 contextBinding,
        ServiceComponent3 hiveInteractor,
        QuanetroComponentImpl component
    ) {
        this.appBinding = appBinding;
        this.scopeBinding = scopeBinding;
        this.contextBinding = contextBinding;
        this.hiveInteractor = hiveInteractor;
        this.component = component;
    }

    public RequestBuilder identifier(long ident) {
        this.identifier = ident;
        return this;
    }

    public OrderWorkComponent getResult() {
        // Throws IllegalStateException while identifier is null; a new DriverServiceModule is
        // created on every call.
        Preconditions.checkBuilderRequirement(identifier, Long.class);
        DriverServiceModule driverServiceModule = new DriverServiceModule();
        return new ScopedComponent(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component,
             driverServiceModule, identifier
        );
    }

    public RequestBuilder recipient(long recipient) {
        this.identifier = recipient;
        return this;
    }

    public QuanetroMenuComponent getResult2() {
        // Same check as getResult; each call makes a new SettingsBuilder and ModuleHolder.
        Preconditions.checkBuilderRequirement(identifier, Long.class);
        return new ModuleHolder(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component,
             new SettingsBuilder(), identifier
        );
    }

    // The builder under each interface it serves; both set the one identifier of this builder.

    public OrderWorkBuilder asOrderWorkBuilder() {
        return new OrderWorkBuilder() {
            @Override
            public OrderWorkBuilder orderId(long orderId) {
                identifier(orderId);
                return this;
            }

            @Override
            public OrderWorkComponent build() {
                return getResult();
            }
        };
    }

    public RideOptionsBuilder asRideOptionsBuilder() {
        return new RideOptionsBuilder() {
            @Override
            public RideOptionsBuilder withId(long orderId) {
                recipient(orderId);
                return this;
            }

            @Override
            public QuanetroMenuComponent build() {
                return getResult2();
            }
        };
    }
}
