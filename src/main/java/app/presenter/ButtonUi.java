/*
 * build returns a PresenterProvider, through which the screen's presenter is reached.
 */
package app.presenter;

import app.common.PresenterProvider;

/**
 * Builder of the Qiwi bill screen's component, handed out by QiwiPhoneComponent.getPresenter3.
 */
public interface ButtonUi {
    PresenterProvider build();
}
