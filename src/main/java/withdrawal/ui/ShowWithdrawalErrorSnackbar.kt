/*
 * Shows a snackbar that names the minimum withdrawal on the withdrawal router's current view, with
 * text and background colours that match the theme. If no view is attached, nothing is shown. The
 * state is cast to LoadedState, so any other state throws; ConfirmWithdrawal passes only a
 * LoadedState.
 */
package withdrawal.ui

import androidx.core.content.ContextCompat
import app.ui.util.UiUtils
import app.screen.ScreenState
import app.withdrawal.LoadedState
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalView

class ShowWithdrawalErrorSnackbar(
    private val viewModel: WithdrawalViewModel,
    private val state: ScreenState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val router = viewModel.getRouter() as WithdrawalRouter
        // This is already a formatted price string, produced by LoadWithdrawalData.
        val minimalWithdrawal = (state as LoadedState).minimalWithdrawal
        val view = router.currentView as WithdrawalView?
        if (view != null) {
            // The minimum fills the message's format argument.
            val message = view.resources.getString(R.string.withdrawal_error_message, minimalWithdrawal)
            val context = view.context
            // A single theme check picks both the text colour and the background colour.
            val isDark = UiUtils.isDarkTheme(context)
            val textColor =
                if (isDark) ContextCompat.getColor(context, R.color.color_text_primary_dark_theme)
                else ContextCompat.getColor(context, R.color.color_text_primary_light_theme)
            val bgColor =
                if (isDark) ContextCompat.getColor(context, R.color.color_background_toolbar_dark_theme)
                else ContextCompat.getColor(context, R.color.color_background_toolbar_light_theme)
            Snackbar.make(view, message, 0)
                .setTextColor(textColor)
                .setBackgroundTint(bgColor)
                .show()
        }
    }
}
