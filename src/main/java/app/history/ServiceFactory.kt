/*
 * Dagger factory that builds one of four objects, chosen by _id, from a fixed instance and two
 * providers; the secondary constructor sets _id to 0. Each get call builds a new object and casts
 * the provider results to the types that kind needs. The wiring must therefore supply matching
 * types, or get throws ClassCastException.
 */
package app.history

import android.content.Context
import app.config.RemoteConfig
import app.driver.orders.DriverState
import dagger.internal.InstanceFactory as FixedInstance
import dagger.internal.Factory as ObjectFactory
import selribex.SelriBexPresenter as TrackService
import app.imageloader.CarInfoCallback as TaximeterMenuLayout
import javax.inject.Provider as InstanceProvider
import app.money.MoneyInteractor as MoneyItemViewModel
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class ServiceFactory(
	owner: Any?,
	val source: FixedInstance<*>, val firstProvider: InstanceProvider<*>, val secondProvider: InstanceProvider<*>, val _id: Int
) : ObjectFactory<Any?> {

	constructor(
		module: Any?,
		source: FixedInstance<*>, firstProvider: InstanceProvider<*>, secondProvider: InstanceProvider<*>
	) : this(module, source, firstProvider, secondProvider, 0)

	override fun get(): Any? = when (_id) {
		// Kind 0 wraps the source Context in TaximeterMenuLayout, which buildHistory later uses
		// for the month names.
		0 -> HistoryViewModel(firstProvider.get() as MoneyApi, secondProvider.get() as RemoteConfig, TaximeterMenuLayout(source.get() as Context, 6))
		// Kind 1 is the return trip screen's presenter (the return trip components, ChatComponent and
		// SettingsComponent): the mode, the driver state and the bus.
		1 -> returntrip.ReturnTripInteractor(secondProvider.get() as HiveBus, source.get() as Byte, firstProvider.get() as DriverState)
		// Kind 2 reads a Long id from source; any other _id builds TrackService, where source may
		// yield null.
		2 -> MoneyItemViewModel(source.get() as Long, firstProvider.get() as MoneyApi, secondProvider.get() as RemoteConfig)
		else -> TrackService(source.get() as Long?, firstProvider.get() as PrinonoApi, secondProvider.get() as RemoteConfig)
	}
}
