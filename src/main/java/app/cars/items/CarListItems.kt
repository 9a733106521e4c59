/*
 * Exposes the driver's cars as CarModel items with a "brand model" title and a registration number
 * spaced at each switch between digits and other characters. The list is built once, when the
 * object is constructed, from source.copyCars(), so later changes in source are not reflected.
 */
package app.cars.items

import app.presenter.BasePresenter as BaseInteractor
import app.car.CarModel
import app.common.RibInteractor as Presenter
import app.driver.orders.DriverState

class CarListItems(
    val source: DriverState,
) : BaseInteractor(), Presenter {

    val items = source.copyCars().map { car ->
        val id = car.id
        val title = "${car.brandName} ${car.modelName}"
        // regnum must be non-empty, because subtitle[0] is read unconditionally.
        val subtitle = car.regnum.toCharArray()

        CarModel(
            id = id,
            model = title,
            // a space between each run of digits and other characters
            regNum = "${subtitle[0]}"
                .let { str ->
                    val builder = StringBuilder(str)
                    // Digits score 1 and other characters -1, and a negative product marks a
                    // switch; for example "A123BC" becomes "A 123 BC".
                    var prev = if (subtitle[0].isDigit()) 1 else -1

                    for (i in 1..subtitle.lastIndex) {
                        val newChar = subtitle[i]
                        val curr = if (newChar.isDigit()) 1 else -1

                        if (prev * curr < 0) {
                            builder.append(" ")
                        }

                        builder.append(newChar)
                        prev = curr
                    }

                    builder.toString()
                }
        )
    }

}
