package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Каждый 15-й вызов проверяет тему "день/ночь" и при её смене
 * продолжает обработку в главном потоке
 */
internal suspend fun MainInteractor.periodicRefreshJob() =
    (++lastUpdateTime).let { interval ->
        if (interval % 15 == 0L) {
            if (applyDayNightTheme(configChanged = false)) {
                // The theme callback runs on the main thread; the check itself runs on the
                // caller's dispatcher.
                withContext(Dispatchers.Main) {
                    onThemeChanged()
                }
            }
        }
    }
