package app.ui.click;

import app.common.PresenterProvider;
import app.presenter.ButtonUi;

/**
 * Adds getPresenter3 on top of what PresenterProvider already declares.
 */
public interface QiwiPhoneComponent extends PresenterProvider {
    ButtonUi getPresenter3();
}
