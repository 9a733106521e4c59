package app.component;

import app.common.PresenterProvider;

/**
 * A screen component that holds the screen's presenter.
 */
public interface PresenterComponent extends PresenterProvider {
}
