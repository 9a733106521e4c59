package app.menu

data class ScreenState(
    val balance: String?,
    val purse: String?,
    val buttonItems: List<MenuItem2>
) {
    /**
     * Equality compares balance, purse and the button items; hashCode stays the generated one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ScreenState) {
            if (balance == other.balance && purse == other.purse)
                if (buttonItems == other.buttonItems)
                    return true
        }
        return false
    }
}
