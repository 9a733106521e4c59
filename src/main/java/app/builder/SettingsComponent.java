package app.builder;

import app.common.PresenterProvider;

import app.wiring.ResponseHolder;

import ui.addresslist.ComponentHolder;

public interface SettingsComponent extends PresenterProvider, ComponentHolder {

    /**
     * Two independent option holders, primary and secondary.
     */
    ResponseHolder getPrimaryOptions();

    ResponseHolder getSecondaryOptions();
}
