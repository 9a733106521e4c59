/*
 * Its single build method returns a ProvidingFactory, the entry point into the payments screens.
 */
package app.payments;

import app.wiring.ProvidingFactory;

/**
 * The payments screens' builder that the session money component hands out (HandlerFactory):
 * each build makes a new component.
 */
public interface PaymentsFactory {
    ProvidingFactory build();
}
