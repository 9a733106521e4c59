/*
 * Holds what one money-menu row needs to draw: its action type, icon, label, font and colors. The
 * type also serves as the row's list key and click payload.
 */
package app.money.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import app.menu.WalletAction

class MoneyRowData(
    val type: WalletAction,
    val image: ImageVector,
    val text: String,
    val font: FontFamily,
    val backgroundColor: Color,
    val textColor: Color,
    val tint: Color
)
