package app.di.arguments

import app.common.RibInteractor
import app.presenter.BasePresenter

/**
 * Presenter of the order details screen (OrderDetailsView): the order whose addresses it shows.
 */
class OrderDetailsComponent(val orderId: Long) : BasePresenter(), RibInteractor
