package app.money.ui

import app.common.RibInteractor

/**
 * Marker for the money screen's interactor (MoneyPresenter), which takes the menu's actions
 * through handleAction.
 */
interface MoneyActionHandler : RibInteractor
