/*
 * Openers call setRouter before startListening; getRouter gives back the router used for the
 * screen's navigation.
 */
package app.lantaza;

import app.common.ComponentOwner;
import app.common.RibInteractor;

/**
 * The waiting-for-payment (LantaZa) presenter as its openers see it: they attach the router, then
 * start listening for the order's updates.
 */
public interface LantaZaInteractor extends RibInteractor {
    ComponentOwner getRouter();

    void setRouter(ComponentOwner router);

    void startListening();
}
