/*
 * Button item for a saved card, identified by a string id.
 */
package app.withdrawal

class CardPaymentMethod(
        val id: String,
        val cardNumber: String
) : ButtonItem()
