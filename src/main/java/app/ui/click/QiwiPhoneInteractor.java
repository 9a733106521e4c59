/*
 * Joins the BasePresenter class and the RibInteractor interface, adding nothing of its own.
 */
package app.ui.click;

import app.common.RibInteractor;
import app.presenter.BasePresenter;

public final class QiwiPhoneInteractor extends BasePresenter implements RibInteractor {}
