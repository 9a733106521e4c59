/*
 * Gives Java callers a static bridge that adapts an injection provider to Dagger's internal
 * Provider type.
 */
package utils

import dagger.internal.Providers

/**
 * Wraps a javax.inject.Provider as a Dagger provider, as Dagger's generated code does
 * (Providers.asDaggerProvider).
 */
object ListUtils {
    @JvmStatic
    fun wrap(provider: javax.inject.Provider<Any?>): dagger.internal.Provider<Any?> = Providers.asDaggerProvider(provider)
}
