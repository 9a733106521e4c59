package app.factory

import android.content.Context
import app.driver.orders.DriverSettings
import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.config.AppVersionProvider
import app.history.HistoryViewModel
import app.sound.SoundManager
import app.functions.InstanceHolder
import kotlin.jvm.functions.Function0
import db.AppDatabase

/**
 * Each instance builds exactly one kind of object, chosen by kind; the same holder instance is
 * cast to a different type per kind.
 */
@Suppress("UNUSED_PARAMETER")
class ServiceFactory(module: Any?, private val holder: InstanceHolder<*>, private val kind: Int) :
    Function0<Any> {
    override fun get(): Any {
        return when (this.kind) {
            0 -> HistoryPeriodInteractor(this.holder.instance as HistoryViewModel)
            1 -> AppVersionProvider(this.holder.instance as Context)
            2 -> DriverState(this.holder.instance as Context)
            3 -> DriverSettings(this.holder.instance as Context)
            4 -> SessionStore(this.holder.instance as Context)
            5 -> SoundManager(this.holder.instance as Context)
            else -> AppDatabase(this.holder.instance as Context, "gps.db", null, 9)
        }
    }
}
