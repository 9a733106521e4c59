// Stand-in for the saved-card type of the Tinkoff acquiring SDK 1.x (not served here), named from
// its use: PayFormActivity's selected card, whose number the card form shows.
package ru.tinkoff.acquiring.sdk;

public class Card {

    private final String cardNumber;

    public Card(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String cardNumber() {
        return cardNumber;
    }
}
