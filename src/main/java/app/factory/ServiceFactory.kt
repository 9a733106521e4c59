/*
 * Builds one app service on each get(). The class it builds is chosen by the kind number fixed at
 * construction. The holder's value, cast to the type that class takes, is passed as its only
 * argument.
 */
package app.factory

import android.content.Context
import app.driver.orders.DriverSettings2 as DriverSettings
import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.config.AppVersionProvider
import app.history.HistoryViewModel
import app.sound.SoundManager
import dagger.internal.Factory
import db.AppDatabase

@Suppress("UNUSED_PARAMETER")
class ServiceFactory(module: Any?, private val holder: Factory<*>, private val kind: Int) :
    Factory<Any> {
    override fun get(): Any {
        // Kinds 0 to 5 map to fixed classes. Any other value, negatives included, falls through to
        // the database. If the holder supplies the wrong type, the cast throws ClassCastException.
        return when (this.kind) {
            0 -> HistoryPeriodInteractor(this.holder.get() as HistoryViewModel)
            1 -> AppVersionProvider(this.holder.get() as Context)
            2 -> DriverState(this.holder.get() as Context)
            3 -> DriverSettings(this.holder.get() as Context)
            4 -> SessionStore(this.holder.get() as Context)
            5 -> SoundManager(this.holder.get() as Context)
            else -> AppDatabase(this.holder.get() as Context, "gps.db", null, 9)
        }
    }
}
