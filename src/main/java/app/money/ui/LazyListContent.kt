/*
 * Fills a lazy list with the balance header as its first item, followed by one row per
 * MoneyRowData.
 */
package app.money.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.menu.MenuItem2
import app.menu.ScreenState
import app.menu.ScreenTypeEvent

class LazyListContent(
    private val balance: ScreenState,
    private val items: List<MoneyRowData>,
    private val itemContent: (MenuItem2) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val purse = this.balance.purse
        lazyListScope.item(null) {
            BalanceHeader(balance, purse)
        }
        lazyListScope.items(
            count = this.items.size,
            key = { index -> items[index].type },
            contentType = { null },
            itemContent = { index -> ListItem(items[index]) { itemContent(ScreenTypeEvent(it.type)) } }
        )
    }
}
