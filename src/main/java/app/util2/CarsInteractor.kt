/*
 * Maps each CarInfo in cars to a DeviceInfo once, when the interactor is built, using the joined
 * brand and model ids, a "brand model" name and a spaced registration number; presenter is only
 * stored.
 */
package app.util2

import app.model3.DeviceInfo
import app.common.RibInteractor
import app.presenter.BasePresenter
import app.prinono.ticket.PrinonoCreateTicketPresenter as CarInfoCallback

import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo

class CarsInteractor(
    val cars: List<CarInfo>,
    val presenter: CarInfoCallback
) : BasePresenter(), RibInteractor {

    val items = cars.map {
        val model = "${it.brandId}${it.modelId}"
        // A null brand name, model name or registration number throws here, and an empty
        // registration number fails at get(0).
        val carName = "${it.brandName!!} ${it.modelName!!}"
        // Insert a space wherever the registration number switches between digits and other chars.
        val regNum = it.regNum!!.toCharArray().run {
            val builder = StringBuilder("${get(0)}")
            var prev = if (get(0).isDigit()) 1 else -1
            for (i in 1 until size) {
                val current = if (get(i).isDigit()) 1 else -1
                // Digits count as 1 and other chars as -1, so a negative product marks a switch:
                // "A123BC" becomes "A 123 BC".
                if (prev * current < 0) builder.append(" ")
                builder.append(get(i))
                prev = current
            }
            builder.toString()
        }
        DeviceInfo(model, carName, regNum)
    }
}
