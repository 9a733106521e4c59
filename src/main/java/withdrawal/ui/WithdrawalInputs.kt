/*
 * Renders the withdrawal amount entry: a label, a decimal-keyboard text field and an underline.
 * The field does not keep its own text. It always shows loadedState.withdrawalInput, and each edit
 * is sent out as OnWithdrawalInputChange through onAction. Typed text therefore appears only after
 * a new LoadedState with the updated input comes back. Any keyboard action hides the soft
 * keyboard. WithdrawalTextFieldContent draws the hint behind the editable text.
 */
package withdrawal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.compose.dpToSp
import app.ui.compose.primaryTextColor
import app.ui.compose.robotoRegularFamily
import app.ui.compose.successColor
import app.withdrawal.LoadedState
import com.intuit.sdp.R

@Composable
fun WithdrawalInputs(
    keyboardController: SoftwareKeyboardController?,
    loadedState: LoadedState,
    onAction: (WithdrawalAction) -> Unit,
) {

    // A full-width column stacks the label, the field and the divider from the top-left.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The label uses successColor, matching the divider below. Its font size is the 15sdp
        // dimension value passed through dpToSp.
        Text(
            text = stringResource(id = ru.aldera.hivetaxidriverapp.beemsk.R.string.withdrawal_inputs_sum_lable),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._13sdp),
                top = dimensionResource(R.dimen._13sdp)
            ),
            color = successColor(),
            fontSize = dpToSp(dimensionResource(id = R.dimen._15sdp).value),
            fontFamily = robotoRegularFamily()
        )

        // The field's start padding of 13sdp lines it up with the label. It is decimal-only
        // through KeyboardType.Decimal, but nothing here checks the text it receives.
        BasicTextField(
            value = loadedState.withdrawalInput,
            onValueChange = remember<(String) -> Unit>(onAction) {
                {
                    // The lambda is remembered on onAction, so the same onValueChange instance
                    // survives recomposition until onAction changes.
                    onAction.invoke(WithdrawalAction.OnWithdrawalInputChange(it))
                }
            },
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen._13sdp),
                    top = dimensionResource(R.dimen._6sdp)
                )
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = primaryTextColor(),
                fontSize = dpToSp(dimensionResource(id = R.dimen._16sdp).value)
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            keyboardActions = KeyboardActions(
                onAny = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
                    {
                        // keyboardController may be null, in which case the action does nothing.
                        // onAny fires for every IME action, such as Done or Next.
                        keyboardController?.hide()
                    }
                }
            ),
            cursorBrush = SolidColor(primaryTextColor()),
            decorationBox = {
                WithdrawalTextFieldContent(
                    loadedState = loadedState,
                    innerTextField = it,
                )
            }
        )

        // The 1dp underline takes successColor. Its 13sdp side padding matches the label and
        // field, and its bottom padding spaces out whatever follows.
        Divider(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen._13sdp),
                    top = dimensionResource(R.dimen._2sdp),
                    end = dimensionResource(R.dimen._13sdp),
                    bottom = dimensionResource(R.dimen._13sdp)
                )
                .fillMaxWidth()
                .height(1.dp),
            color = successColor()
        )
    }
}
