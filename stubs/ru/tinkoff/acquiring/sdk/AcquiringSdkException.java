// Stand-in for ru.tinkoff.acquiring.sdk.AcquiringSdkException (Tinkoff acquiring SDK 1.x, which
// no registry here serves): the unchecked error of the acquiring code.
package ru.tinkoff.acquiring.sdk;

public class AcquiringSdkException extends RuntimeException {

    public AcquiringSdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
