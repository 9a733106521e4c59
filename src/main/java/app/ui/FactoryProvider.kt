/*
 * On each get() call, produces a tariffs interactor, a bus observer, an avatar preview interactor
 * or an options interactor, depending on type. For type 0, type 2 and every other type except 1,
 * the provider's value is the first constructor argument and the factory's value the second. For
 * type 1 the order is reversed: the factory supplies the Context first and the provider the
 * HiveBus.
 */
package app.ui

import android.content.Context
import app.driver.HomeInteractor as AvatarPreviewCallback
import app.avatarpreview.AvatarPreviewPresenter as AvatarPreviewInteractor
import app.location.LastLocationProvider as HiveBusObserver
import app.busmodule.HiveBusModule
import app.builder.FreeRideTariffsPresenter as FreeRideListener
import app.options2.FreeRideOptionsInteractor
import tariffs.TaximeterViewModel as FreeRideTariffsInteractor
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Provider whose type picks which interactor or observer get() builds. Each get() call creates a
 * new instance from provider.get() and instanceFactory.get().
 */
class FactoryProvider(
    module: Any?,
    val provider: dagger.internal.Provider<*>,
    val instanceFactory: dagger.internal.Factory<*>,
    val type: Int
) : dagger.internal.Factory<Any> {

    /**
     * This constructor fixes type 1 and takes the factory before the provider, the reverse of the
     * primary constructor's order.
     */
    constructor(module: HiveBusModule, instanceFactory: dagger.internal.Factory<*>, provider: dagger.internal.Provider<*>) :
            this(module, provider, instanceFactory, 1)

    /**
     * Every type other than 0, 1 and 2 builds the options interactor.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                val tariffs = provider.get() as List<*>
                val callback = (instanceFactory.get()) as FreeRideListener
                tariffs.let {
                    callback.let { call ->
                        FreeRideTariffsInteractor(it, call)
                    }
                }
            }
            1 -> {
                val baseContext = (instanceFactory.get()) as Context
                val hiveBusInstance = provider.get() as HiveBus
                baseContext.let {
                    HiveBusObserver(it, hiveBusInstance)
                }
            }
            2 -> {
                val photoPath = provider.get() as String
                val previewCallback = (instanceFactory.get()) as AvatarPreviewCallback
                photoPath.let {
                    previewCallback.let { cb ->
                        AvatarPreviewInteractor(it, cb)
                    }
                }
            }
            else -> {
                // The cast checks only that the value is a List; element types are not checked
                // here.
                @Suppress("UNCHECKED_CAST")
                val options = provider.get() as List<Any>
                val callback = (instanceFactory.get()) as FreeRideListener
                options.let {
                    callback.let { cb ->
                        FreeRideOptionsInteractor(it, cb)
                    }
                }
            }
        }
    }
}
