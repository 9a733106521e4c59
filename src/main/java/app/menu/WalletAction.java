package app.menu;

/**
 * Actions offered from the wallet menu; ordinal order follows declaration order.
 */
public enum WalletAction {
    ADD_BALANCE,
    SEND_MONEY,
    HISTORY,
    TRANSACTIONS,
    WITHDRAWAL
}
