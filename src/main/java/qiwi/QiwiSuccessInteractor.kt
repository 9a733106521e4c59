package qiwi

import app.common.RibInteractor
import app.presenter.BasePresenter

/**
 * Interactor of the Qiwi payment success screen; the view only closes it through the router.
 */
class QiwiSuccessInteractor : BasePresenter(), RibInteractor
