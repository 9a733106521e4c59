/*
 * An immutable marker holding only its kind; without an equals method, instances compare by
 * identity.
 */
package app.wiring;

/**
 * What the create-ticket component (FeatureModule) hands out from createErrorHandler: a new one
 * per call, told apart only by the kind the component gives it (2 under the activity, 5 under the
 * session); no code reads more of it.
 */
public final class ErrorHandler {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }
}
