/*
 * Builder interface for the payment screen; one call yields its ProviderHolder.
 */
package payment;

import app.wiring.ProviderHolder;

/**
 * Builds the payment screen's provider holder.
 */
public interface PaymentBuilder {
    ProviderHolder buildProvider();
}
