/*
 * Declares a component that supplies presenters and holds further components, exposes two option
 * holders, and by default hands out builders for two screens.
 */
package app.builder;

import app.common.PresenterProvider;

import app.wiring.ResponseHolder;

import ui.addresslist.ComponentHolder;

public interface SettingsComponent extends PresenterProvider, ComponentHolder {

    ResponseHolder getPrimaryOptions();

    ResponseHolder getSecondaryOptions();

    /** The builders of the free ride flow's screens (options, tariff picker). */
    default FreeRideOptionsBuilder optionsComponentBuilder() {
        // Each call returns a new builder instance; neither default method caches what it creates.
        return new FreeRideOptionsBuilder();
    }

    default FreeRideTariffsBuilder freeRideTariffsComponentBuilder() {
        return new FreeRideTariffsBuilder();
    }
}
