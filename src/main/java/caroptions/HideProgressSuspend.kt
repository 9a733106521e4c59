package caroptions

import ru.aldera.hivetaxidriverapp.ribs.options.OptionsView

/**
 * Suspends for 300 ms and then hides the view's progress indicator.
 */
internal suspend fun hideProgressSuspend(view: OptionsView) {
    kotlinx.coroutines.delay(300)
    view.binding.progress.visibility = android.view.View.GONE
}
