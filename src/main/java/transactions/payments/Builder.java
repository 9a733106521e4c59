/*
 * Factory contract whose single method builds a ServiceLocator.
 */
package transactions.payments;

import app.wiring.ServiceLocator;

public interface Builder {
    ServiceLocator build();
}
