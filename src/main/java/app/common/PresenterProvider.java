package app.common;

import app.base.BasePresenter;

/**
 * Exposes the presenter of a component.
 */
public interface PresenterProvider {
    BasePresenter getPresenter();
}
