/*
 * Exposes a presenter; presenter and interactor are default aliases that return getPresenter.
 */
package app.common;

import app.presenter.BasePresenter;

public interface PresenterProvider {
    BasePresenter getPresenter();

    default BasePresenter presenter() {
        return getPresenter();
    }

    default BasePresenter interactor() {
        return getPresenter();
    }
}
