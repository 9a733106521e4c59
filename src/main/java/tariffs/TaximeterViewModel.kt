/*
 * Holds the tariff list and the current pick. selectedIndex starts at 0, so the first tariff
 * counts as picked until a row is tapped, and selectedPosition reads and writes that same field.
 */
package tariffs

import app.builder.FreeRideTariffsPresenter
import app.common.RibInteractor
import app.presenter.BasePresenter

/**
 * The free ride tariff picker's presenter: the tariffs to pick from and the row picked, read by
 * the view when Next is pressed. presenter is the free ride flow's presenter that gets the pick.
 */
class TaximeterViewModel(
    val items: List<*>,
    val presenter: FreeRideTariffsPresenter
) : BasePresenter(), RibInteractor {

    var selectedIndex: Int = 0

    /** The name the row click listener (ActionClickListener type 0) sets the pick under. */
    var selectedPosition: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
}
