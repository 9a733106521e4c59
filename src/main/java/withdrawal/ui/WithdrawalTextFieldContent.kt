/*
 * Draws the decoration for the withdrawal field: a one-line grey hint, then the editable text.
 */
package withdrawal.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.disabledColor
import app.ui.compose.dpToSp
import app.ui.compose.robotoRegularFamily
import app.withdrawal.LoadedState
import com.intuit.sdp.R

@Composable
fun WithdrawalTextFieldContent(
    loadedState: LoadedState,
    innerTextField: @Composable () -> Unit,
) {

    // The hint shows only while nothing is typed. Input "" shows minimalWithdrawal, while input
    // "500" gives an empty hint.
    val hintText = if (loadedState.withdrawalInput.isEmpty()) {
        loadedState.minimalWithdrawal
    } else {
        ""
    }

    Text(
        text = hintText,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = disabledColor(),
            fontSize = dpToSp(dimensionResource(R.dimen._16sdp).value),
            fontFamily = robotoRegularFamily(),
        ),
        textAlign = TextAlign.Left,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    // BasicTextField expects innerTextField to be called exactly once from its decorationBox.
    // Without this call the typed text is not shown.
    innerTextField()
}
