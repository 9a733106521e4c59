package app.di.arguments

import choice.ChoiceArgs
import choice.ChoiceViewModel
import app.dialog.DialogComponent
import dialogmodel.DefaultDialogModel
import driverinfo.DriverDataViewModel
import factory.Lazy
import factory.Supplier
import hitchhikedetails.PrinonoDetailsViewModel
import provider.InstanceProvider
import settings.SettingsViewModel
import settingsargs.SettingsArgs
import store.DriverData

/**
 * Kind selects the view model to build; source is cast to Lazy for all kinds except 1.
 */
class ArgumentsFactory(
    @JvmField val module: Any,
    @JvmField val source: InstanceProvider<*>,
    @JvmField val kind: Int
) : Supplier {

    override fun get(): Any {
        return when (kind) {
            0 -> IdViewModel((source as Lazy<*>).value as Long)
            // Kind 1 reads through source.get() and not through Lazy.value.
            1 -> DriverDataViewModel(source.get() as DriverData)
            2 -> SettingsViewModel((source as Lazy<*>).value as SettingsArgs)
            3 -> DialogComponent((source as Lazy<*>).value as DefaultDialogModel)
            4 -> ChoiceViewModel((source as Lazy<*>).value as ChoiceArgs)
            else -> PrinonoDetailsViewModel((source as Lazy<*>).value as Long)
        }
    }
}
