/*
 * Five wallet actions, each with a second constant name; every alias is the same instance as its
 * constant, so == and equals match under either name, while values() still returns five.
 */
package app.menu;

public enum WalletAction {
    TOP_UP_BALANCE,
    TRANSFER,
    HISTORY_ACCUMULATION,
    HISTORY_TRANSACTIONS,
    MONEY_WITHDRAWAL;

    // The names the tab loader (LoadTabsCoroutine) uses.
    public static final WalletAction ADD_BALANCE = TOP_UP_BALANCE;
    public static final WalletAction SEND_MONEY = TRANSFER;
    public static final WalletAction HISTORY = HISTORY_ACCUMULATION;
    public static final WalletAction TRANSACTIONS = HISTORY_TRANSACTIONS;
    public static final WalletAction WITHDRAWAL = MONEY_WITHDRAWAL;
}
