package client;

/**
 * An owner of a coroutine whose errors DriverErrorHandler drops without logging (its third form).
 */
public final class ClientHolder {
}
