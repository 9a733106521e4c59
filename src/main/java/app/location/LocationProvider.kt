/*
 * start and stop bracket the time a source is in use; each subclass decides how.
 */
package app.location

/**
 * A source of location fixes that LastLocationProvider switches between: PlatformLocationProvider
 * (GPS or network) and LocationTracker (fused).
 */
abstract class LocationProvider {
    abstract fun start()

    abstract fun stop()
}
