/*
 * Font dialog presenter that only keeps a DriverSettings2 as component and a SettingsInteractor as
 * navigator, with no behavior beyond its base class.
 */
package app.fontdialog;

import app.presenter.BasePresenter;

import app.common.RibInteractor;

import app.driver.orders.DriverSettings2;

import app.settings.SettingsInteractor;

public final class FontDialogPresenter extends BasePresenter implements RibInteractor {
    public final DriverSettings2 component;
    public final SettingsInteractor navigator;

    public FontDialogPresenter(DriverSettings2 driverSettings2, SettingsInteractor settingsInteractor) {
        this.component = driverSettings2;
        this.navigator = settingsInteractor;
    }
}
