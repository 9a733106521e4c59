/*
 * Builds one of six objects from one provided value, picking the constructor by the fixed kind and
 * calling it anew on every get(); kinds outside 0 to 4 all take the last branch, which expects a
 * Long. The module field is not read here.
 */
package app.di.arguments

import app.choice.ChoiceArgs
import app.protocol.SingleChoicePresenter as ChoiceViewModel
import app.dialog.DialogComponent
import app.options.RequestConfig as DefaultDialogModel
import notice.MessageItem as DriverDataViewModel
import app.di.arguments.OrderDetailsComponent as IdViewModel
import dagger.Lazy
import dagger.internal.Factory
import app.rentenex.EntityKey as PrinonoDetailsViewModel
import javax.inject.Provider as InstanceProvider
import app.protocol.SingleChoicePresenter as SettingsViewModel
import app.choice.ChoiceArgs as SettingsArgs
import app.driver.orders.DriverState as DriverData

class ArgumentsFactory(
    @JvmField val module: Any,
    @JvmField val source: InstanceProvider<*>,
    @JvmField val kind: Int
) : Factory<Any?> {

    override fun get(): Any {
        return when (kind) {
            // Every kind except 1 needs the provider to also implement dagger.Lazy, or the cast
            // throws ClassCastException before any value is read.
            0 -> IdViewModel((source as Lazy<*>).get() as Long)
            // Kind 1 reads through source.get() and not through Lazy.get().
            1 -> DriverDataViewModel(source.get() as DriverData)
            2 -> SettingsViewModel((source as Lazy<*>).get() as SettingsArgs)
            3 -> DialogComponent((source as Lazy<*>).get() as DefaultDialogModel)
            4 -> ChoiceViewModel((source as Lazy<*>).get() as ChoiceArgs)
            else -> PrinonoDetailsViewModel((source as Lazy<*>).get() as Long)
        }
    }
}
