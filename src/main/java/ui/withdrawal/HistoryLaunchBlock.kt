package ui.withdrawal

import kotlinx.coroutines.CoroutineScope

/**
 * The LaunchedEffect block of the first history row: hands the row's payment id to onLaunch.
 */
fun HistoryLaunchBlock(onLaunch: (String) -> Unit, paymentId: String): suspend CoroutineScope.() -> Unit = {
    onLaunch(paymentId)
}
