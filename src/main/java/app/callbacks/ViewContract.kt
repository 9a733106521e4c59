package app.callbacks

import app.common.RibInteractor

/**
 * The order finish screen's presenter as its view and router see it.
 */
interface ViewContract : RibInteractor
