/*
 * One method: build returns the money component typed as a PresenterProvider.
 */
package app.money.ui;

import app.common.PresenterProvider;

/**
 * The money screen's component builder as the driver component hands it out
 * (DriverComponent.moneyBuilder): each build makes a new money component, which MoneyRouter takes.
 */
public interface CarOptionsSource {
    PresenterProvider build();
}
