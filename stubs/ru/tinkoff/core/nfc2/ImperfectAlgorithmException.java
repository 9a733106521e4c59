// Stand-in for ru.tinkoff.core.nfc2.ImperfectAlgorithmException (Tinkoff core NFC library, not
// served here): reading a card failed in a way its algorithm does not cover.
package ru.tinkoff.core.nfc2;

public class ImperfectAlgorithmException extends Exception {
}
