/*
 * For example, enum ordinal 0 (cash) plus 1 gives CASH, and ordinal 1 (card) gives BANK_CARD.
 */
package app.money

/**
 * Payment methods of an order as OrderModel holds them: the shrunk enum's ordinal + 1
 * (HistoryDetailsUpdateAction maps 0 to cash, 1 to card, 2 to partner via ArrayHelper.ordinal).
 */
object PaymentMethod {
    const val CASH = 1
    const val BANK_CARD = 2
    const val MONEY_BALANCE = 3
}
