/*
 * Three choices for filtering transactions: all, replenishments only, or withdrawals only.
 */
package app.transactions.filter;

public enum TransactionFilter {
    ALL,
    REPLENISHMENTS,
    WITHDRAWALS
}
