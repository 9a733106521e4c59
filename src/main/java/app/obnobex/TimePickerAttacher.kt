/*
 * Builds the time picker screen and pushes it. The component receives a title from string
 * resources, the current presenter.time as its preset and the parent component's presenter as its
 * listener. The new router is then assigned to the built component's presenter before the push.
 */
package app.obnobex

import app.timepicker.TimePickerBuilder
import app.timepicker.TimePickerComponent
import app.timepicker.TimePickerListener
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter
import ru.aldera.hivetaxidriverapp.ribs.timepicker.TimePickerRouter

class TimePickerAttacher(
    private val presenter: ObnoBexPresenter
) {
    fun run() {
        val router = presenter.router as ObnoBexRouter
        val timePickerBuilder = router.component as TimePickerBuilder
        // The title is read through the application context held by Navigation.
        val topContent = Navigation.appContext.getString(
            R.string.prinono_time_picker_title
        )
        val listener =
            router.component.presenter as TimePickerListener
        val component =
            timePickerBuilder.timePickerComponentBuilder().withLabel(topContent).withTime(presenter.time).withSource(listener).build()
        val instance = TimePickerRouter(component)
        val componentRef =
            component.presenter as TimePickerComponent
        componentRef.router = instance
        Navigation.push(instance, false)
    }
}
