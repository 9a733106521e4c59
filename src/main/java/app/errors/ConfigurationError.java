/*
 * An Error subclass that carries only a message, so callers are not forced to declare or catch it.
 */
package app.errors;

public final class ConfigurationError extends Error {

    public ConfigurationError(String message) {
        super(message);
    }
}
