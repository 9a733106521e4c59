// Stand-in for ru.tinkoff.core.nfc2.MalformedDataException (Tinkoff core NFC library, not served
// here): a card answered with data that cannot be read.
package ru.tinkoff.core.nfc2;

public class MalformedDataException extends Exception {

    public MalformedDataException(String message) {
        super(message);
    }

    public MalformedDataException(Throwable cause) {
        super(cause);
    }
}
