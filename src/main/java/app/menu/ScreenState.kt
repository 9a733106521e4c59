package app.menu

data class ScreenState(
    val balance: String?,
    val purse: String?,
    val buttonItems: List<MenuItem2>
) {
    /**
     * Equality compares balance, purse and only the button count, so states whose buttons differ
     * but number the same are equal; hashCode stays the generated one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ScreenState) {
            if (balance == other.balance && purse == other.purse)
                if (buttonItems.size == other.buttonItems.size)
                    return true
        }
        return false
    }
}
