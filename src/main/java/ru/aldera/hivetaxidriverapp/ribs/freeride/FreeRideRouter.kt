/*
 * Opens and closes the screens of the free-ride flow. Both open methods take the presenter of the
 * component this router owns and give it to the new screen as its listener, so results flow back
 * to that presenter. Each open method returns early when Navigation reports that screen's router
 * as the top one, so repeated taps push it only once. resetFlow removes the three flow screens by
 * tag and then removes this router.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeride

import ui.addresslist.NearestAddressPresenter
import ui.addresslist.AddressListView as OnEditAddressCallback
import app.builder.SettingsComponent as SettingsBuilder
import androidx.compose.runtime.internal.StabilityInferred
import dagger.internal.Preconditions as Requirements
import app.builder.FreeRideTariffsPresenter
import app.builder.SettingsComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import modules.PresenterModule
import app.options2.FreeRideOptionsInteractor as FreeRideOptionsPresenter
import app.common.ComponentOwner
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter
import ru.aldera.hivetaxidriverapp.ribs.freerideoptions.FreeRideOptionsRouter
import app.ui.FactoryProvider as PresenterFactory
import app.wiring.ServiceRegistry

@StabilityInferred(parameters = 0)
class FreeRideRouter(component: SettingsComponent): ComponentOwner(component)
{
    @JvmField
    val routerType: Byte = 1

    override fun getType(): Byte = routerType

    /**
     * Builds the options screen without a generated component. The options list and the tariffs
     * presenter become fixed-instance providers, and DoubleCheck wraps the presenter factory so
     * the presenter is created once and then reused.
     */
    fun openFreeRideOptions(list: List<WS_ClientTariffOption>)
    {
        if (Navigation.isTopRouter("FreeRideOptionsRouter")) return
        val dx = component
        val componentBuilder = dx as SettingsComponent
        val listener = dx.getPresenter() as FreeRideTariffsPresenter
        val builder = componentBuilder.optionsComponentBuilder()
        builder.listener = listener
        builder.options = list
        // Dagger's builder checks throw IllegalStateException if either value is null, so a
        // missing listener or list fails here rather than inside the new screen.
        Requirements.checkBuilderRequirement(builder.listener, FreeRideTariffsPresenter::class.java)
        Requirements.checkBuilderRequirement(builder.options, List::class.java)
        val module = PresenterModule()
        val presenterListener = builder.listener
        val options = builder.options
        // The builder's type selects which component variant is created
        val registry = ServiceRegistry(if (builder.type == 0) 10 else 11)
        registry.cache = InstanceFactory.create(options)
        val listenerProvider = InstanceFactory.create(presenterListener)
        registry.provider = DoubleCheck.provider(PresenterFactory(module, registry.cache, listenerProvider, 3))
        val r = FreeRideOptionsRouter(registry)
        val p = registry.getPresenter() as FreeRideOptionsPresenter
        p.router = r
        Navigation.push(r, false)
    }

    fun openEditAddressList(list: ArrayList<*>)
    {
        if (Navigation.isTopRouter("EditAddressListRouter")) return
        val dx = component
        val builder = (dx as SettingsBuilder)
        val p = dx.getPresenter() as OnEditAddressCallback
        // Pickup editing is turned off, and the given list seeds the addresses. Both calls in this
        // flow pass an empty list.
        val addressComponent = builder.editAddressListBuilder().allowModifyPickup(false).addresses(list).listener(p).build()
        EditAddressListRouter(addressComponent).apply {
            val presenter = addressComponent.getPresenter() as NearestAddressPresenter
            presenter.router = this
            // The presenter is started only after it has its router, and before the screen is
            // pushed.
            presenter.start()
            Navigation.push(this, false)
        }
    }

    fun resetFlow()
    {
        Navigation.removeByTag("FreeRideTariffsRouter")
        Navigation.removeByTag("FreeRideOptionsRouter")
        Navigation.removeByTag("EditAddressListRouter")
        Navigation.removeComponent(this)
    }
}
