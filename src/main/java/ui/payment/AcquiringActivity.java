/*
 * Joins BasePresenter with the RibInteractor interface and adds no members of its own.
 */
package ui.payment;

import app.common.RibInteractor;

import app.presenter.BasePresenter;

public final class AcquiringActivity extends BasePresenter implements RibInteractor {
}
