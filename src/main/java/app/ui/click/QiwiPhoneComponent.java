package app.ui.click;

import app.common.PresenterProvider;
import app.presenter.ButtonUi;

/**
 * Adds getPresenter3 on top of what PresenterProvider already declares.
 */
public interface QiwiPhoneComponent extends PresenterProvider {
    ButtonUi getPresenter3();

    // The bill screen's builder under the name QiwiPhoneView calls it by.
    default ButtonUi qiwiBillBuilder() {
        return getPresenter3();
    }
}
